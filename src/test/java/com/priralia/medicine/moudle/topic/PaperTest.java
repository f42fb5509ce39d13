/*
 * Robolectric helpers for the tests of a past-exam paper. zhentiTab logs in, selects the tab at
 * index 1 and returns that tab's WebView. paperFrom makes the WebView's client follow a
 * test_main.html link, which starts ThinkTankMainActivity, then waits for question 1. Simulated
 * touches on option rows choose answers or swipe between questions. Driving the main looper's
 * clock lets timers and delayed requests run. The main field is set only by zhentiTab and read by
 * paperFrom, so zhentiTab must run first.
 */
package com.priralia.medicine.moudle.topic;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.PageManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The 真题 tab after a login, a past-exam paper opened from its page, and the gestures on a question. */
public abstract class PaperTest extends AppTest {
    /**
     * Set by zhentiTab and used by paperFrom as the activity from which the paper is followed; it
     * stays null until a login helper has run.
     */
    protected MainActivity main;

    /** Logs in (the page list read as SplashActivity reads it at start), shows the 真题 tab and returns its page. */
    protected WebView zhentiTab() {
        PageManager.loadPages(RuntimeEnvironment.getApplication());
        main = login();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Lets the tab switch and its page load finish before the WebView is looked up.
        idle();
        return (WebView) main.findViewById(R.id.zhenti_list_webview);
    }

    /** Follows the tab page's link to a paper (e.g. "subjectId=2&year=2017") and waits for its first question. */
    protected ThinkTankMainActivity openPaper(String param) {
        return paperFrom(zhentiTab(), param);
    }

    /** Follows a link of the tab's page to a paper and waits for its first question. */
    protected ThinkTankMainActivity paperFrom(WebView web, String param) {
        // Calls the app's WebViewClient directly as if the page had navigated. The client's
        // handling of this URL starts the paper activity, which follow then picks up from main.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/test_main.html?" + param);
        ThinkTankMainActivity paper = follow(main, ThinkTankMainActivity.class);
        // Every paper in these tests opens at question 1, so this also checks the starting
        // position.
        waitForQuestion(paper, 1);
        return paper;
    }

    /** Waits until the question numbered {@code orderNum} is shown. */
    protected static void waitForQuestion(final Activity paper, final int orderNum) {
        // Both conditions are needed: the number badge can change before the question text
        // arrives, and an empty title means the question isn't loaded yet.
        waitFor("question " + orderNum, () -> text(paper, R.id.zhenti_que_num_icon).equals("" + orderNum)
                && text(paper, R.id.test_start_que_title).length() > 0);
    }

    /** Lets the clock run on, so that delayed work (timers, delayed requests) happens. */
    protected static void after(long millis) {
        // idleFor moves the main looper's clock forward and runs every task due inside that
        // window. For example, after(2000) runs a post delayed by 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger put down on an option row at x = from and lifted at x = to. */
    protected static void touch(Activity a, int row, float from, float to) {
        View v = a.findViewById(row);
        // Down at t and up at t + 50 at the same y = 20, so only the horizontal distance (to −
        // from) tells the row a tap from a swipe.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, to, 20, 0));
        idle();
    }

    /** Taps an option row (R.id.test_item_a .. test_item_e). */
    protected static void choose(Activity a, int row) {
        // from equals to, a zero-pixel move, which the row takes as a tap.
        touch(a, row, 100, 100);
    }

    /** Swipes left over the options: the next question. */
    protected static void next(Activity a) {
        // 300 → 100 is a 200 px move to the left.
        touch(a, R.id.test_item_a, 300, 100);
    }

    /** Swipes right over the options: the previous question. */
    protected static void previous(Activity a) {
        // 100 → 300 is a 200 px move to the right.
        touch(a, R.id.test_item_a, 100, 300);
    }

    /** The drawable resource a view's background was made from. */
    protected static int background(Activity a, int id) {
        // The shadow records which resource id the drawable was inflated from, so tests compare
        // R.drawable ids rather than Drawable objects.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Hands {@code child}'s result back to {@code parent}, which started it for a result, as Android does when it finishes. */
    protected static void returnResult(Activity parent, Activity child) {
        // Robolectric does not deliver results by itself; this calls the parent's onActivityResult
        // with the child's code and intent, and idle runs what the parent does with them.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
