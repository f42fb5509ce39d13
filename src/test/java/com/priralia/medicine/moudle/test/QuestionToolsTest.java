/*
 * Covers the tools on a practice question other than answering: favourites, notes, error reports
 * with a picture, the full-screen explanation picture, and the counts of 口诀, 记忆方法 and comments.
 * Each test opens a paper through PaperTest.openPaper and checks the result either in the UI
 * (backgrounds, text, toasts) or on the test server through post, lastReport and lastReportImage.
 * Waits go through waitFor and waitForToast because replies arrive asynchronously.
 */
package com.priralia.medicine.moudle.test;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.home.fragment.ErrorCorrectionFragment2;
import com.priralia.medicine.moudle.topic.PaperTest;
import com.priralia.medicine.moudle.topic.ThinkTankMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user can do on a practice question besides answering it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionToolsTest extends PaperTest {

    @Test
    public void favouriteTogglesOnTheServer() {
        final ThinkTankMainActivity paper = openPaper("subjectId=2&year=2017");
        click(paper, R.id.shoucang);
        // The icon's background resource shows the server's favourite state, and the second click
        // reverses it.
        waitFor("the favourite", () -> background(paper, R.id.zhenti_shoucang_icon) == R.mipmap.ic_myfavourt);
        click(paper, R.id.shoucang);
        waitFor("the favourite undone", () -> background(paper, R.id.zhenti_shoucang_icon) == R.mipmap.shoucang2);
    }

    @Test
    public void noteIsWrittenReadBackAndEdited() {
        ThinkTankMainActivity paper = openPaper("subjectId=2&year=2017");
        click(paper, R.id.biji);
        TestNoteBookActivity note = follow(paper, TestNoteBookActivity.class);
        // A save with empty content is refused with a prompt toast.
        click(note, R.id.tv_right);
        assertEquals("请输入笔记内容", latestToast());
        type(note, R.id.test_note_content, "饥饿痛");
        click(note, R.id.tv_right);
        waitForToast("保存成功");
        // saving again on the same screen edits that note rather than adding a second one
        settle();
        ShadowToast.reset();
        click(note, R.id.tv_right);
        waitForToast("保存成功");
        // Lists the notes held on the server for the question id that was passed to the note
        // screen; the reply body doubles as the failure message.
        String notes = post("/SNS/MsgHdr/UserTour/p_tour_note_list", "objectId=" + note.getIntent().getStringExtra("questionId"));
        assertTrue(notes, notes.contains("\"count\":1,"));

        click(paper, R.id.biji);
        final TestNoteBookActivity again = follow(paper, TestNoteBookActivity.class);
        // Reopening the note screen reads the saved text back into the field.
        waitFor("the note read back", () -> text(again, R.id.test_note_content).equals("饥饿痛"));
        type(again, R.id.test_note_content, "饥饿痛，进食缓解");
        ShadowToast.reset();
        click(again, R.id.tv_right);
        waitForToast("保存成功");
        click(paper, R.id.biji);
        final TestNoteBookActivity third = follow(paper, TestNoteBookActivity.class);
        waitFor("the edited note", () -> text(third, R.id.test_note_content).equals("饥饿痛，进食缓解"));
    }

    @Test
    public void errorReportWithPictureReachesTheServer() throws IOException {
        ThinkTankMainActivity paper = openPaper("subjectId=2&year=2017");
        click(paper, R.id.jiucuo);
        // The error dialog is a fragment, found by its tag.
        ErrorCorrectionFragment2 dialog = (ErrorCorrectionFragment2) paper.getFragmentManager().findFragmentByTag("ErrorCorrectionFragment");
        View v = dialog.getView();
        v.findViewById(R.id.test_error_submit).performClick();
        // After an empty submit, the description field still shows its prompt as a hint.
        assertEquals("请输入纠错内容", ((EditText) v.findViewById(R.id.ed_description)).getHint().toString());

        v.findViewById(R.id.test_error_answer).performClick();
        // Storage permission is granted before the picture tap, and the next started activity is
        // then a pick intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        v.findViewById(R.id.jiucuo_img).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(paper).getNextStartedActivity().getAction());
        // the gallery hands back a picture
        File picture = new File(paper.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 8×8 PNG, so the picture read back from the Uri decodes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the gallery's result to the dialog directly, with request code 33 and the
        // file's Uri.
        dialog.onActivityResult(33, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)).putExtra("from", "gallery"));
        ((EditText) v.findViewById(R.id.ed_description)).setText("答案应为B");
        v.findViewById(R.id.test_error_submit).performClick();
        waitForToast("已收到您的反馈，我们会及时跟进");
        assertEquals("答案应为B", server.lastReport());
        // The server keeps the upload under upload/ with a .png name; the failure message shows
        // the actual path.
        assertTrue(server.lastReportImage(), server.lastReportImage().matches("upload/.*\\.png"));
    }

    @Test
    public void explanationPictureOpensFullScreen() {
        ThinkTankMainActivity paper = openPaper("subjectId=2&bookId=4&sectionId=421");
        choose(paper, R.id.test_item_a);
        click(paper, R.id.test_start_a_image);
        final TestResolveActivity full = follow(paper, TestResolveActivity.class);
        // The picture URL reaches the full-screen view through the imageUrl intent extra.
        assertEquals("http://app.quizapp.example/uploadfiles/q209_a.png", full.getIntent().getStringExtra("imageUrl"));
        // 500 ms lets the image load post its result before the drawable is polled.
        after(500);
        waitFor("the picture", () -> ((ImageView) full.findViewById(R.id.resolve_image)).getDrawable() != null);
        click(full, R.id.resolve_image);
        // A tap on the picture closes the full-screen view.
        assertTrue(full.isFinishing());
    }

    @Test
    public void countsOfMnemonicsMemoryMethodsAndComments() {
        // question 202 has its own 口诀 and one posted by a user, no 记忆方法 and no comment
        final ThinkTankMainActivity paper = openPaper("subjectId=2&year=2017");
        // Advances 1 s before polling; the counts show as "(n)" once loaded.
        after(1000);
        waitFor("the counts", () -> text(paper, R.id.zhenti_comment_num).startsWith("("));
        // (2) counts the question's own 口诀 plus the one posted by a user.
        assertEquals("(2)", text(paper, R.id.zhenti_koujue_num));
        assertEquals("(0)", text(paper, R.id.zhenti_jiyifangfa_num));
        assertEquals("(0)", text(paper, R.id.zhenti_comment_num));

        // the screen a search result opens counts them alike
        final OneQuestionActivity one = start(new Intent(paper, OneQuestionActivity.class).putExtra("questionId", "202"));
        waitFor("the question", () -> text(one, R.id.test_start_que_title).length() > 0);
        after(1000);
        waitFor("its 口诀 count", () -> text(one, R.id.zhenti_koujue_num).equals("(2)"));
    }
}
