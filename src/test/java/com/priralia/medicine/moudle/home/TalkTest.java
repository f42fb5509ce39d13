/*
 * Tests the past-exam chart screen: after one practised answer, the year page and the book page
 * each get statistics through the bridge. The subject segment's picker then lists the server's
 * books and passes the chosen one to the book page as a javascript call. The segmented control is
 * one drawn view, so the test taps its right half with raw touch events.
 */
package com.priralia.medicine.moudle.home;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.priralia.medicine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Past-exam charts: the year page, the book page, and picking a book of the server's list. */
@RunWith(RobolectricTestRunner.class)
public class TalkTest extends HomeTest {

    @Test
    public void chartPagesGetTheirDataAndPickerListsTheBooks() {
        home();
        practise();
        TalkActivity talk = open(R.id.rl_re_talk, TalkActivity.class);
        WebView years = (WebView) talk.findViewById(R.id.study_report_webview1);
        WebView books = (WebView) talk.findViewById(R.id.study_report_webview2);
        // Year 2017 and subject 2, the subject stored at login, are passed to the year page as
        // query params.
        assertEquals("file:///android_asset/top_chart.html?year=2017&subjectId=2", shadowOf(years).getLastLoadedUrl());
        String reply = request(years, "eLearning", "LpStudentTest", "s_study_stat", "");
        // After practise(), 2016 shows one answered question and none right.
        assertTrue(reply, reply.contains("\"yearList\":[{\"year\":2016,\"answered\":1,\"right\":0"));
        reply = request(books, "eLearning", "LpStudentTest", "s_study_stat", "");
        assertTrue(reply, reply.contains("%E8%AF%8A%E6%96%AD%E5%AD%A6")); // 诊断学, URL-encoded on this page

        View tabs = talk.findViewById(R.id.segmentedcontrolview); // 年份 | 学科, drawn on one view
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A DOWN then an UP at three quarters of the width and half the height lands on the
            // right segment.
            tabs.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, tabs.getWidth() * 0.75f, tabs.getHeight() / 2f, 0));
        }
        assertEquals("选择学科", ((TextView) talk.findViewById(R.id.study_report_right)).getText().toString());
        // Advancing the clock past the delay runs the book request, so the picker has books to
        // list.
        sleep(10000); // the book list is asked for 10 s after the screen opens
        waitFor("the books", () -> {
            // Clicking inside the condition opens the picker again on each poll, so a dialog shown
            // before the books arrived is replaced.
            click(talk, R.id.study_report_right);
            return screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("诊断学");
        });
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Position 1 is the second row; the view argument is null, and the list's own click
        // handling picks the row by position.
        options.performItemClick(null, 1, 1); // 诊断学, the second book of subject 2
        tapDialog("确定");
        // The chosen book reaches the page as selectedBook(subject, book), 2 and 4 here.
        assertEquals("javascript:selectedBook(2,4)", shadowOf(books).getLastLoadedUrl());
    }

    private static ListView find(View v) {
        // Depth-first search of the view tree; returns the first ListView found, or null when
        // there is none.
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
