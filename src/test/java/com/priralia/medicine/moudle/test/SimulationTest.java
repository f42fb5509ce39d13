/*
 * Drives the mock exam end to end. The paper is opened from the SimulationActivity WebView and
 * answered by touch, then submitted by button, by time-out or on leaving, and the card's report
 * and the review of wrong or all questions are checked. Time moves only by idling the main looper,
 * so countdowns and delayed report requests run when later() lets them. State crosses screens
 * through the static TestSimulationActivity.isSubmited and
 * TestSimulationShowResolveActivity.questionList, which the tests read directly. text, later,
 * touch, find and the other helpers are shared with other tests in the package.
 */
package com.priralia.medicine.moudle.test;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.home.SimulationActivity;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.PageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mock exam (全真模拟): paper, answering with the countdown, answer card, submit, report, review. */
@RunWith(RobolectricTestRunner.class)
public class SimulationTest extends AppTest {

    @Before
    public void pages() {
        // as SplashActivity does at the app's start
        PageManager.loadPages(RuntimeEnvironment.getApplication());
    }

    /**
     * Home → 全真模拟 → the test_index_spot page's link to the paper of the subject set at login
     * (临床执业助理医师, 10 questions, every answer A) → the exam at its first question, before its
     * card is built (2 s).
     */
    TestSimulationActivity openPaper(MainActivity main) {
        click(main, R.id.rl_simulation);
        SimulationActivity list = follow(main, SimulationActivity.class);
        WebView web = (WebView) list.findViewById(R.id.quanzhenmoni_list);
        // Passing the page's link to the WebView client's URL override opens the exam, as tapping
        // the link would.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "file:///android_asset/test_index.html?subjectId=2&paperId=2");
        final TestSimulationActivity exam = follow(list, TestSimulationActivity.class);
        // The title is filled once the paper's first question has loaded.
        waitFor("the first question", () -> text(exam, R.id.test_start_que_title).length() > 0);
        return exam;
    }

    public static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has that id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void later(long ms) {
        // Runs every main-looper task due within ms of simulated time, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger put down and lifted on the view, after {@code dx} pixels (0 is a tap). */
    public static void touch(View v, float dx) {
        long t = SystemClock.uptimeMillis();
        // Both events are at x 200, y 10, and only the lift point moves by dx, so a negative dx is
        // a swipe to the left.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 200 + dx, 10, 0));
    }

    /** Picks an option (or swipes on to the next question with null) and waits for the next question. */
    static void answer(final Activity exam, String letter) {
        // The title before the touch; a change means the exam moved to another question.
        final String before = text(exam, R.id.test_start_que_title);
        // letter.charAt(0) - 'A' gives 0, 1 or 2 for A, B or C; any other letter falls outside the
        // array.
        View row = exam.findViewById(letter == null ? R.id.test_item_a
                : new int[]{R.id.test_item_a, R.id.test_item_b, R.id.test_item_c}[letter.charAt(0) - 'A']);
        // A null letter swipes 150 pixels left on option A's row instead of tapping it.
        touch(row, letter == null ? -150 : 0);
        later(250);
        // The wait also ends when the exam finishes or starts another activity, as it does after
        // the last question.
        waitFor("the next question", () -> exam.isFinishing()
                || shadowOf(exam).peekNextStartedActivity() != null
                || !text(exam, R.id.test_start_que_title).equals(before));
    }

    /** Taps the button of the shown alert that reads {@code label}. */
    static void press(String label) {
        View b = null;
        // Every shown dialog is searched, and the last one still showing that has a matching view
        // wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View f = d.isShowing() ? find(d.getWindow().getDecorView(), label) : null;
            b = f != null ? f : b;
        }
        assertNotNull("no button " + label, b);
        b.performClick();
        // idle() after the click lets the dialog's handlers run.
        idle();
    }

    public static View find(View v, String label) {
        // A depth-first search that returns the first TextView, buttons included, whose text
        // equals label exactly.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static Callable<Boolean> reportShown(final Activity card) {
        // A Callable for waitFor, true once the report area is visible.
        return () -> card.findViewById(R.id.test_result_control).getVisibility() == View.VISIBLE;
    }

    @Test
    public void answeredPaperIsSubmittedReportedAndReviewed() {
        TestSimulationActivity exam = openPaper(login());
        // 2100 ms lets the card be built before answering starts.
        later(2100);
        assertEquals("1", text(exam, R.id.zhenti_que_num_icon));
        for (int i = 0; i < 10; i++) {
            // Every answer is A, so 8 As are right and 2 Bs are wrong: 8 of 10 = 80%.
            answer(exam, i < 8 ? "A" : "B");
        }
        // After the tenth answer, the exam opens the card by itself.
        SimulationTestCardActivity card = follow(exam, SimulationTestCardActivity.class);
        later(100);
        // The card lists the numbers through 10, followed by the give-up and submit buttons.
        assertTrue(screen(card), screen(card).contains("9\n10\n放弃考试\n交卷"));
        click(card, R.id.test_all_resolve);
        press("确认");
        // isSubmited is a static flag, polled until the exam reports that the submit is done.
        waitFor("the submit", () -> TestSimulationActivity.isSubmited);
        later(4100);
        waitFor("the report", reportShown(card));
        // the report is asked again 5 s after the submit; the study time sent at submit is in it:
        // (150 - 0 not done) minutes
        later(1000);
        waitFor("the study time", () -> text(card, R.id.result_person_test_time).equals("150"));
        String shown = screen(card);
        assertTrue(shown, shown.contains("做对8道") && shown.contains("做错2道") && shown.contains("80%"));
        // The exam screen is finished after the submit.
        assertTrue(exam.isFinishing());

        click(card, R.id.test_wrong_resolve);
        final TestSimulationShowResolveActivity review = follow(card, TestSimulationShowResolveActivity.class);
        // The wrong-only review holds just the two questions answered B.
        assertEquals(2, TestSimulationShowResolveActivity.questionList.size());
        waitFor("the question", () -> text(review, R.id.test_start_que_title).length() > 0);
        later(2100);
        waitFor("the statistics", () -> screen(review).contains("个人"));
        assertTrue(screen(review), screen(review).contains("答错\n正确率\n平均用时\n个人\n1\n0\n1\n0%"));

        // back to the card: a question of it opens the review of all at that question
        click(review, R.id.datika);
        SimulationTestCardActivity again = follow(review, SimulationTestCardActivity.class);
        later(100);
        // find locates the card cell that reads "5", and tapping it opens the review of all 10 at
        // question 5.
        find(again.findViewById(R.id.test_card_recyclerview), "5").performClick();
        TestSimulationShowResolveActivity all = follow(again, TestSimulationShowResolveActivity.class);
        assertEquals(10, TestSimulationShowResolveActivity.questionList.size());
        assertEquals("5", text(all, R.id.zhenti_que_num_icon));
    }

    @Test
    public void timeUpSubmitsTheAnswersAndASkippedQuestionIsNotWrong() {
        TestSimulationActivity exam = openPaper(login());
        later(2100);
        // Skips question 1 with a swipe, then answers questions 2 and 3 with B, which leaves the
        // exam at question 4.
        answer(exam, null);
        // no question of this paper has B for its answer
        answer(exam, "B");
        answer(exam, "B");
        assertEquals("4", text(exam, R.id.zhenti_que_num_icon));
        // 2 h 30 min
        later(9100 * 1000L);
        press("立即提交");
        SimulationTestCardActivity card = follow(exam, SimulationTestCardActivity.class);
        waitFor("the submit", () -> TestSimulationActivity.isSubmited);
        later(4100);
        waitFor("the report", reportShown(card));
        // The two B answers are wrong, and the skipped question counts as neither right nor wrong.
        assertTrue(screen(card), screen(card).contains("做对0道\n做错2道"));
        click(card, R.id.test_wrong_resolve);
        follow(card, TestSimulationShowResolveActivity.class);
        assertEquals(2, TestSimulationShowResolveActivity.questionList.size());
    }

    @Test
    public void questionSkippedAfterAQuickAnswerIsNotWrong() {
        TestSimulationActivity exam = openPaper(login());
        // B is answered before the 2 s card build has run; then one question is skipped and
        // another answered with B.
        answer(exam, "B");
        later(2100);
        answer(exam, null);
        answer(exam, "B");
        // The back arrow offers, in an alert, to submit the paper.
        click(exam, R.id.iv_left);
        press("提交试卷");
        SimulationTestCardActivity card = follow(exam, SimulationTestCardActivity.class);
        waitFor("the submit", () -> TestSimulationActivity.isSubmited);
        later(4100);
        waitFor("the report", reportShown(card));
        click(card, R.id.test_wrong_resolve);
        follow(card, TestSimulationShowResolveActivity.class);
        // Only the two B answers are in the wrong-only review, not the skipped question.
        assertEquals(2, TestSimulationShowResolveActivity.questionList.size());
    }
}
