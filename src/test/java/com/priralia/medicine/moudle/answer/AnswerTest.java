/*
 * Drives the answer board from start to finish on top of AppTest. openBoard logs in, selects the
 * third tab and plays the board page's question request through bridge. answer plays the page's
 * command to answer question 1 and starts the AnswerAddActivity it asks for. Each test then fills
 * in the answer screen, posts to the stub server and reads the board again with ANSWERS to see
 * what was stored. openBoard sets main and board, so it must run before answer.
 */
package com.priralia.medicine.moudle.answer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Q&A board (Answer tab, page answer_race) and answering a question from it. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest extends AppTest {
    /**
     * The page's request for question 1's answers, where queId%3D1 is the URL-encoded queId=1. The
     * reply wraps the result in a call to onAnswers1, the same way the question reply calls
     * onQuestions.
     */
    private static final String ANSWERS = "appbridge://requestData/QuestionAnswerMsgHdr/u_qa_answer_list/queId%3D1/onAnswers1?http://app.server.example/SNS";

    /**
     * Set by openBoard; answer reads it to find the activity that the board page asked for.
     */
    private MainActivity main;
    private WebView board;

    /** Logs in, shows the Answer tab and plays the board page asking for its questions. */
    private String openBoard() {
        PageManager.loadPages(RuntimeEnvironment.getApplication()); // as SplashActivity does at start
        // Granted before login, so the answer screen starts with recording and storage allowed;
        // the second test denies both again after openBoard.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        main = login();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Lets the tab change load the board page before its URL is checked below.
        idle();
        board = (WebView) main.findViewById(R.id.answer_and_question);
        // Fails early if the third tab does not show the answer_race page, because every bridge
        // call below plays that page's part.
        assertEquals("file:///android_asset/answer_race.html?", shadowOf(board).getLastLoadedUrl());
        return bridge(board, "appbridge://requestData/QuestionMainMsgHdr/u_qa_list//onQuestions?http://app.server.example/SNS");
    }

    /** The page's "回答" of question 1. */
    private AnswerAddActivity answer() {
        // Plays the page's tap on 回答 for question 1; the command makes main start
        // AnswerAddActivity, which follow then starts in Robolectric.
        shadowOf(board).getWebViewClient().shouldOverrideUrlLoading(board, "appbridge://command/UIPage/windowsNew/answerTheQuestion%261/none");
        return follow(main, AnswerAddActivity.class);
    }

    @Test
    public void answerWithPictureVoiceAndPriceShowsOnTheBoard() throws IOException {
        String questions = openBoard();
        // The reply must call the page's onQuestions with a JSON object that holds the seeded
        // question.
        assertTrue(questions, questions.startsWith("javascript:micsunBridge.callFunction(\"onQuestions\",{")
                && questions.contains("房颤为什么会出现脉搏短绌？"));
        final AnswerAddActivity add = answer();
        type(add, R.id.answer_add_content, "心室充盈不足时搏出量少");

        // Writes a real 8 by 8 PNG to the cache directory, so the screen has a readable file when
        // the gallery result points at it.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "answer.png");
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        click(add, R.id.answer_add_image);
        // Takes the picker intent that the tap started and answers it as the gallery would, with
        // the file's URI and from=gallery.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)).putExtra("from", "gallery"));
        // a long press on the picture offers its deletion, and lifting the finger opens no picker
        shadowOf(add).clearNextStartedActivities();
        longPress(add.findViewById(R.id.answer_add_image));
        assertEquals(null, shadowOf(add).getNextStartedActivity());

        // a second tap on start, while the control is still there, keeps one timer
        click(add, R.id.answer_add_audio_start);
        click(add, R.id.answer_add_audio_start);
        // Advances the main looper's clock by 3500 ms without real waiting; after stopping, the
        // time label must read 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        click(add, R.id.answer_add_stop_audio_control);
        assertEquals("00:03", ((android.widget.TextView) add.findViewById(R.id.talk_audio_time)).getText().toString());

        // Turns on payment and sets a price of 3, which the board must later list as isPay 1 and
        // answerPrice "3".
        click(add, R.id.add_answer_ispay);
        type(add, R.id.answer_price_number, "3");
        click(add, R.id.tv_right);
        // The screen finishes only after the server's reply reaches the main looper, so the test
        // polls instead of idling once.
        waitFor("the answer posted", add::isFinishing);
        assertEquals("回答成功", latestToast());

        // Reads the answer back through the page's own request; the .png and .mp3 names show that
        // the picture and the recording were stored with it.
        String answers = bridge(board, ANSWERS);
        assertTrue(answers, answers.contains("\"answerContent\":\"心室充盈不足时搏出量少\"") && answers.contains("\"isPay\":1")
                && answers.contains("\"answerPrice\":\"3\"") && answers.contains(".png\"") && answers.contains(".mp3\""));
    }

    @Test
    public void answerNeedsTextOrVoiceAndARefusedPriceKeepsTheScreen() {
        openBoard();
        // Denied after openBoard's grant, so the answer screen starts without either permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        final AnswerAddActivity add = answer();
        // both permissions are asked in the screen's one request, and recording waits for them
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO),
                Arrays.asList(shadowOf(add).getLastRequestedPermission().requestedPermissions));
        // Without the permissions, tapping start only shows a toast.
        click(add, R.id.answer_add_audio_start);
        assertEquals("请先开启录音和读写权限", latestToast());
        // With neither text nor a recording, posting is refused on the screen and no request is
        // sent.
        click(add, R.id.tv_right);
        assertEquals("请输入回答内容或者录制音频", latestToast());
        type(add, R.id.answer_add_content, "免费的回答");
        click(add, R.id.add_answer_ispay);
        // A lone dot is not a number, so tapping add_answer_jia leaves the price text as it was.
        type(add, R.id.answer_price_number, ".");
        click(add, R.id.add_answer_jia);
        assertEquals(".", ((android.widget.TextView) add.findViewById(R.id.answer_price_number)).getText().toString());
        // A price of 0 passes the screen's checks and reaches the server, which refuses it; the
        // screen stays open and the board lists no such answer.
        type(add, R.id.answer_price_number, "0");
        click(add, R.id.tv_right);
        waitFor("the server's refusal", () -> "服务器开小差了，请稍后再试".equals(latestToast()));
        assertFalse(add.isFinishing());
        assertFalse(bridge(board, ANSWERS).contains("免费的回答"));
    }
}
