/*
 * Base class for the discussion tests. Before each test it loads the page templates and logs in.
 * question opens question 101 the way a search result does, and discussion goes on from there into
 * CommentActivity through one of the question screen's controls. discussion waits for both the
 * list and the question's own text before returning. The other helpers find the shared dialog,
 * find a row by its text, flatten visible text, tap the segmented control, let one-second reloads
 * run and hand a finished child's result back to its parent.
 */
package com.priralia.medicine.moudle.topic;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.test.OneQuestionActivity;
import com.priralia.medicine.utils.PageManager;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** A question's 口诀 / 记忆方法 / 评论 pages, reached from the question screen a search result opens. */
public abstract class DiscussionTest extends AppTest {

    @Before
    public void signIn() {
        PageManager.loadPages(RuntimeEnvironment.getApplication()); // as SplashActivity does at start
        login();
    }

    /** Question 101's screen, opened as a search result row opens it (SearchQuestionAdapter). */
    protected OneQuestionActivity question() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OneQuestionActivity.class);
        // The id is passed as the string "101".
        i.putExtra("questionId", "101");
        final OneQuestionActivity q = start(i);
        waitFor("the question", () -> screen(q).contains("左心衰竭最早出现的症状是"));
        return q;
    }

    /** Question 101's 口诀 (zhenti_koujue_control), 记忆方法 or 评论 page, once its first list has arrived. */
    protected CommentActivity discussion(int control, final String shows) {
        OneQuestionActivity q = question();
        click(q, control);
        final CommentActivity c = follow(q, CommentActivity.class);
        waitFor(shows, () -> screen(c).contains(shows));
        // the question's own 口诀 or 记忆方法 has come too, before the user acts on it
        waitFor("the question's own text", () -> text(c, R.id.jiyifangfa_que_koujue).length()
                + text(c, R.id.jiyifangfa_que_jiyifangf).length() > 0);
        return c;
    }

    /** A server call made as another client of the same account would (seeding data). */
    protected static String call(String path, String params) {
        // Every path is put under /SNS/MsgHdr/, so callers pass only the rest, such as
        // "UserTour/p_tour_add".
        return post("/SNS/MsgHdr/" + path, params);
    }

    /** The view of the dialog shown last (all of them are tagged "ErrorCorrectionFragment"). */
    protected static View dialog(Activity a, int id) {
        // Idling first lets a dialog opened by the last click attach before the lookup. If no
        // dialog is showing, d is null and the call fails.
        idle();
        DialogFragment d = (DialogFragment) a.getFragmentManager().findFragmentByTag("ErrorCorrectionFragment");
        return d.getView().findViewById(id);
    }

    protected static void tapDialog(Activity a, int id) {
        dialog(a, id).performClick();
        idle();
    }

    /** The row of a list that shows the text. */
    protected static View row(Activity a, int list, String text) {
        // Returns the first laid-out child whose flattened text contains text, so "" returns the
        // first row. If none matches, it fails and reports the whole list's text.
        ViewGroup rv = (ViewGroup) a.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + text(rv));
    }

    protected static int rows(Activity a, int list) {
        // Counts the adapter's items, including any not laid out, unlike row, which only sees the
        // children.
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Views that are not VISIBLE add nothing, so hidden text never matches. Text is gathered depth
     * first, and each TextView adds its text and a '\n'.
     */
    protected static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    protected static String text(Activity a, int id) {
        // Reads one TextView directly, with no visibility check and no added newline.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps segment i (0 口诀, 1 记忆方法, 2 评论) of the page's segmented control. */
    protected static void segment(CommentActivity c, int i) {
        View seg = c.findViewById(R.id.segmentedcontrolview);
        // Aims at the middle of the i-th third of the width. For a width of 300 and i = 1, x = 300
        // × 1.5 / 3 = 150. The down and up events share one time, so together they make a tap.
        float x = seg.getWidth() * (i + 0.5f) / 3;
        long t = SystemClock.uptimeMillis();
        seg.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        seg.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
        idle();
    }

    /** Lets the screens' one-second delayed reloads run. */
    protected static void second() {
        // 1100 ms is just past the one-second delay, so the delayed reloads have run when this
        // returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Hands the result the finished child screen set back to the screen that opened it. */
    protected static void returnResult(Activity child, Activity parent) {
        // The wait ensures the child has finished, so its result code and intent are set. They are
        // then delivered against the child's own intent.
        waitFor("the screen to close", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }
}
