/*
 * Covers asking a question from a practice question screen, using DiscussionTest's helpers. ask
 * opens OneQuestionActivity, taps tiwen and starts ThinkTankMain3Activity. It then waits until the
 * content field holds the practice question's text. The first test picks a teacher on a
 * TourActivity page, adds a gallery picture and a price, and checks the board before cancelling
 * the payment dialog. The second posts a free question after the empty-title check.
 */
package com.priralia.medicine.moudle.topic;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.test.OneQuestionActivity;
import com.priralia.medicine.moudle.tour.TourActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking a question about a practice question (the question screen's 提问). */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest extends DiscussionTest {

    private ThinkTankMain3Activity ask() {
        OneQuestionActivity q = question();
        click(q, R.id.tiwen);
        final ThinkTankMain3Activity ask = follow(q, ThinkTankMain3Activity.class);
        // The content field may be filled only after a reply arrives, so the test polls for its
        // text instead of reading it at once.
        waitFor("the question text", () -> text(ask, R.id.add_que_content).startsWith("左心衰竭最早出现的症状是\n\t\tA.劳力性呼吸困难"));
        return ask;
    }

    /** A picture chosen in the system gallery. */
    private static void pickPicture(Activity a) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Takes the picker intent that the last tap started and requires ACTION_PICK before
        // answering it with the file's URI and from=gallery.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Intent chosen = new Intent().setData(Uri.fromFile(f)).putExtra("from", "gallery");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, chosen);
    }

    @Test
    public void rewardQuestionToATeacherWithAPictureGoesToAlipayWhichAnswersUnpaid() throws IOException {
        final ThinkTankMain3Activity ask = ask();
        type(ask, R.id.add_que_title, "为什么劳力性呼吸困难最早出现？");

        click(ask, R.id.select_tea_btn);
        TourActivity choose = follow(ask, TourActivity.class);
        WebView page = (WebView) choose.findViewById(R.id.myWebView);
        assertEquals("file:///android_asset/choose_teacher.html?", shadowOf(page).getLastLoadedUrl());
        // The teacher list is a page inside TourActivity; bridge plays its request for teachers,
        // and the reply must name the seeded teacher.
        String teachers = bridge(page, "appbridge://requestData/UserMainMsgHdr/p_teacher_list//onTeachers?http://app.server.example/SNS");
        assertTrue(teachers, teachers.contains("王建国"));
        // Plays the page's finish command carrying the chosen teacher's id and name; once the
        // result reaches ask, its label must name that teacher.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "appbridge://command/UIPage/finish/1002%26%E7%8E%8B%E5%BB%BA%E5%9B%BD/none");
        returnResult(choose, ask);
        assertEquals("已选 王建国", text(ask, R.id.add_que_tea_name));

        click(ask, R.id.add_que_pic);
        pickPicture(ask);
        // a long press on the picture offers its deletion, and lifting the finger opens no picker
        shadowOf(ask).clearNextStartedActivities();
        longPress(ask.findViewById(R.id.add_que_pic));
        assertEquals(null, shadowOf(ask).getNextStartedActivity());

        // With payment turned on, an empty price and a price of 0 are each refused by a toast
        // before any request is sent.
        click(ask, R.id.add_que_ispay);
        click(ask, R.id.add_que_submit);
        assertEquals("请输入价格", latestToast());
        type(ask, R.id.price_number, "0");
        click(ask, R.id.add_que_submit);
        assertEquals("出价不得低于0.01元", latestToast());
        type(ask, R.id.price_number, "5");
        click(ask, R.id.add_que_submit);
        // The payment choice is a DialogFragment added under the empty tag; the test waits for it
        // to appear.
        waitFor("the payment choice", () -> ask.getFragmentManager().findFragmentByTag("") != null);
        // The board must already hold the title, the price 5, the teacher and an upload path, so
        // the question is stored before any payment.
        String board = call("QuestionMain/u_qa_list", "");
        assertTrue(board, board.contains("\"queTitle\":\"为什么劳力性呼吸困难最早出现？\"") && board.contains("\"quePrice\":\"5\"")
                && board.contains("\"replierName\":\"王老师\"") && board.contains("/SNS/upload/"));

        ((DialogFragment) ask.getFragmentManager().findFragmentByTag("")).getView().findViewById(R.id.select_type2_control).performClick();
        // After choosing select_type2_control the toast reports the payment as cancelled, and the
        // screen stays open.
        waitFor("Alipay's answer", () -> "取消支付".equals(latestToast()));
        assertFalse(ask.isFinishing());
    }

    @Test
    public void freeQuestionNeedsATitleAndIsPostedWithoutPayment() {
        ThinkTankMain3Activity ask = ask();
        // The first submit has no title, so it is refused on the screen.
        click(ask, R.id.add_que_submit);
        assertEquals("提问标题不能为空", latestToast());
        type(ask, R.id.add_que_title, "端坐呼吸的机制");
        click(ask, R.id.add_que_submit);
        waitFor("posted", ask::isFinishing);
        assertEquals("发布成功", latestToast());
        String board = call("QuestionMain/u_qa_list", "");
        // The posted question must carry both its title and the practice question's text that
        // filled the content field.
        assertTrue(board, board.contains("端坐呼吸的机制") && board.contains("左心衰竭最早出现的症状是"));
    }
}
