/*
 * Tests the lesson-writing screen end to end under Robolectric: the lessons list opens the add
 * screen, whose WebView editor starts on a bundled HTML page. The test plays the page's side by
 * sending appbridge command URLs and checks the javascript: URL the activity loads in reply. The
 * fields are filled in order: each test opens lessons first, openEditor then sets add and editor,
 * and only then can pick and textDialog run. The three tests cover a full submission, the order of
 * submit checks, and a local draft being kept and restored.
 */
package com.priralia.medicine.moudle.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.tour.TourActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我来讲课: writing a lesson in the EditeHtmlText.html editor and submitting it. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest extends UserTest {
    /**
     * Set by each test before openEditor, which clicks on it; the first test also reads its
     * my_lesson_webview after submitting.
     */
    private MyTalkActivity lessons;
    private MyTalkAddActivity add;
    private WebView editor;

    /**
     * Runs before every test, so storage and audio-recording permissions are already granted when
     * the test records voice or picks a picture.
     */
    @Before
    public void permissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Each call starts a fresh add screen from lessons and replaces add and editor, so earlier
     * references go stale; the check that the page is still the bare file is what lets later steps
     * see whether a draft load follows.
     */
    private void openEditor() {
        click(lessons, R.id.add_talk);
        add = follow(lessons, MyTalkAddActivity.class);
        editor = (WebView) add.findViewById(R.id.add_talk_webview);
        assertEquals("file:///android_asset/EditeHtmlText.html", loaded(editor));
    }

    /** Opens the book_list picker with the row, checks it lists {@code name}, and picks it. */
    private void pick(int row, String op, int id, String name) {
        // The picker's page parameter must be empty only for p_book_list; the section lists get a
        // non-empty one.
        click(add, row);
        TourActivity picker = follow(add, TourActivity.class);
        // the subject pick lists the books, whatever was picked before
        assertEquals(op.equals("p_book_list"), picker.getPageInfo().getPageParam().isEmpty());
        WebView list = (WebView) picker.findViewById(R.id.myWebView);
        assertTrue(name, ask(list, "book_list", "eLearning", "LpBook", op, "").contains("\"" + name + "\""));
        // The finish command carries the encoded "id&name", for example "1&内科学" for the first
        // pick.
        send(list, "appbridge://command/UIPage/finish/" + enc(id + "&" + name) + "/none");
        // Robolectric does not hand the picker's result back by itself, so its code and intent are
        // passed to add explicitly before the looper runs.
        shadowOf(add).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Types into the text dialog (AnswerAddTextFragment) and confirms. */
    private void textDialog(String text) {
        // The dialog is found by its fragment tag, so this works only after a click or bridge call
        // has shown it.
        Dialog d = ((DialogFragment) add.getFragmentManager().findFragmentByTag("AnswerAddTextFragment")).getDialog();
        ((EditText) d.findViewById(R.id.ed_description)).setText(text);
        d.findViewById(R.id.add_lesson_text_submit).performClick();
        idle();
    }

    private static String bridge(String op, String value) {
        return "appbridge://command/UIPage/" + op + "/" + enc(value) + "/none";
    }

    @Test
    public void lessonWithTextPictureVoiceAndPriceIsSubmittedAndListed() throws IOException {
        userTab();
        lessons = open(R.id.ll_talk, MyTalkActivity.class);
        openEditor();
        type(add, R.id.add_talk_title, "心衰的早期表现");
        pick(R.id.add_talk_select_book, "p_book_list", 1, "内科学");
        pick(R.id.add_talk_select_pian, "p_section_list", 11, "循环系统疾病");
        pick(R.id.add_talk_select_zhang, "p_section_list", 111, "心力衰竭");
        assertShown(add, "内科学", "循环系统疾病", "心力衰竭");

        // A text item, then edited: the page sends the tapped item's id and, asked, its text.
        click(add, R.id.talk_add_text);
        textDialog("劳力性呼吸困难");
        assertEquals("javascript:addElementDiv('劳力性呼吸困难')", loaded(editor));
        // A tapped item id opens a choice list; choice 0 on a text item is edit, so the activity
        // asks the page for that item's text.
        send(editor, bridge("getHtmlId", "item1"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("javascript:getElementDiv('item1')", loaded(editor));
        send(editor, bridge("getHtmlContent", "劳力性呼吸困难"));
        textDialog("最早出现劳力性呼吸困难");
        assertEquals("javascript:editElementDiv('item1','最早出现劳力性呼吸困难')", loaded(editor));

        // A picture from the gallery (which returns only its Uri): uploaded, then put in the page.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "heart.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(add, R.id.talt_add_image);
        ShadowActivity.IntentForResult gallery = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(add).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor("the picture", () -> loaded(editor).startsWith("javascript:addElementDiv('<img"));
        // In the loaded URL the quotes are escaped as \", so the pattern matches src=\" and
        // captures the upload URL up to the next backslash.
        Matcher img = Pattern.compile("src=\\\\\"(http://app.lessons.example/SNS/upload/[^\\\\]+)").matcher(loaded(editor));
        assertTrue(loaded(editor), img.find());
        // The uploaded bytes must start with the PNG signature, byte 0x89 followed by "PNG".
        assertTrue(served(img.group(1)).startsWith("\u0089PNG"));
        // 删除, the one choice on a picture item, removes it
        send(editor, bridge("getHtmlId", "item2<img"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("javascript:delElementDiv('body','item2<img')", loaded(editor));

        // A voice clip: 3 s recorded, 2 s paused, 1 s more. A second tap on start keeps one timer.
        click(add, R.id.talk_start_audio);
        click(add, R.id.talk_start_audio);
        after(3000);
        click(add, R.id.pause_audio);
        after(2000);
        // After the pause the clock stays at 3 s and the button offers to resume; the 2 s paused
        // are not counted, so 1 s more gives 00:04.
        assertShown(add, "00:03", "继续录音");
        click(add, R.id.pause_audio);
        after(1000);
        click(add, R.id.stop_audio);
        assertEquals(View.VISIBLE, add.findViewById(R.id.talk_end).getVisibility());
        assertShown(add, "00:04");

        click(add, R.id.lesson_ispay);
        type(add, R.id.lesson_price_number, "5");
        // The add button steps the typed price 5 up by 1, giving 6.0.
        click(add, R.id.lesson_price_add);
        assertShown(add, "[6.0]");

        // A draft is saved first so the reopen below can show that submitting removes it.
        click(add, R.id.add_talk_save_local);
        send(editor, bridge("saveHtmlBodyContent", "<div id=\"item1\">最早出现劳力性呼吸困难</div>"));
        click(add, R.id.talk_submit);
        // Submit first uploads the recording and only then asks the page for its body.
        waitFor("the voice upload", () -> "javascript:getBodyContent()".equals(loaded(editor)));
        // The returned body holds both items; the picture's id has its < written as &lt;.
        send(editor, bridge("getHtmlBodyContent", "<div id=\"item1\">最早出现劳力性呼吸困难</div>"
                + "<div id=\"item2&lt;img\"><img src=\"" + img.group(1) + "\"></div>"));
        waitFor("the lesson sent", add::isFinishing);
        assertEquals("讲课信息上传成功", latestToast());
        openEditor();
        // Drafts are loaded after a delay, so waiting 1 s and still seeing the bare page shows
        // none was restored.
        after(1000);
        assertEquals("the submitted draft is not restored", "file:///android_asset/EditeHtmlText.html", loaded(editor));

        String listed = ask((WebView) lessons.findViewById(R.id.my_lesson_webview), "my_lesson",
                "eLearning", "LpTeacherLesson", "t_subject_list", "");
        // The list must carry the title, the section picked last, the price 6.0 and an mp3 voice
        // URL.
        assertTrue(listed, listed.contains("\"lessonTitle\":\"心衰的早期表现\"") && listed.contains("\"sectionName\":\"心力衰竭\"")
                && listed.contains("\"amount\":\"6.0\"") && listed.matches("(?s).*\"voiceUrl\":\"http://[^\"]+\\.mp3\".*"));
    }

    @Test
    public void submitWaitsForTitleBookSectionPriceAndContent() {
        userTab();
        lessons = open(R.id.ll_talk, MyTalkActivity.class);
        openEditor();
        click(add, R.id.talk_submit);
        assertEquals("请输入课程标题", latestToast());
        type(add, R.id.add_talk_title, "肺炎的分类");
        click(add, R.id.talk_submit);
        assertEquals("请输入讲课所属学科", latestToast());
        pick(R.id.add_talk_select_book, "p_book_list", 1, "内科学");
        click(add, R.id.talk_submit);
        assertEquals("请输入讲课所属篇", latestToast());
        pick(R.id.add_talk_select_pian, "p_section_list", 12, "呼吸系统疾病");
        // Picking the same book again keeps the section, and no chapter is required: submit moves
        // on to the price check.
        pick(R.id.add_talk_select_book, "p_book_list", 1, "内科学");
        click(add, R.id.lesson_ispay);
        click(add, R.id.talk_submit);
        assertEquals("请输入购买课程的价格", latestToast());
        // The price steps by 1 and never drops below 0.01; text that is no number stays.
        type(add, R.id.lesson_price_number, ".");
        click(add, R.id.lesson_price_sub);
        assertShown(add, "[.]");
        // 0.5 minus 1 would be -0.5, below the floor, so the field keeps 0.5.
        type(add, R.id.lesson_price_number, "0.5");
        click(add, R.id.lesson_price_sub);
        assertShown(add, "[0.5]");
        click(add, R.id.talk_submit);
        // With all fields valid, submit asks the page for its body, and the empty reply sent next
        // is rejected without finishing.
        assertEquals("javascript:getBodyContent()", loaded(editor));
        send(editor, bridge("getHtmlBodyContent", ""));
        assertEquals("请输入讲课内容", latestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void draftIsKeptLocallyAndRestoredOnNextOpen() {
        userTab();
        lessons = open(R.id.ll_talk, MyTalkActivity.class);
        openEditor();
        type(add, R.id.add_talk_title, "草稿：心律失常");
        click(add, R.id.add_talk_save_local);
        // Saving locally makes the activity ask the page for its body; the page's
        // saveHtmlBodyContent reply is what gets stored.
        assertEquals("javascript:androidSaveBodyContent()", loaded(editor));
        send(editor, bridge("saveHtmlBodyContent", "<div id=\"item1\">室性早搏's 特点</div>"));
        assertEquals("保存成功", latestToast());

        openEditor();
        // The title is restored as soon as the screen opens; the body follows only after a delay.
        assertShown(add, "[草稿：心律失常]");
        after(1000);
        // The stored body is passed back with " written as \" and ' written as \' so it fits
        // inside the single-quoted JavaScript argument.
        assertEquals("javascript:loadBodyContent('<div id=\\\"item1\\\">室性早搏\\'s 特点</div>')", loaded(editor));
    }
}
