/*
 * Tests the two ways the 真题 tab opens a paper, and session expiry. The year view loads
 * test_sort_year.html; its p_paper_list request returns the 2017 paper with its link param, and
 * following that link opens the paper. The paper's lower page is then told its section and lists
 * that section's questions. The chapter view loads test_spot.html, gets books and chapters through
 * the bridge, and opens section 42. An expired session shows a dialog that leads to login.
 */
package com.priralia.medicine.moudle.topic;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import android.support.design.widget.TabLayout;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.login.LoginActivity;
import com.priralia.medicine.utils.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZhenTiPaperTest extends PaperTest {
    /**
     * Appended to each requestData URL; the URL has the form handler/op/encoded params/callback,
     * and after '?' comes the server base the request is sent to.
     */
    private static final String ELEARNING = "?http://app.server.example/eLearning";

    @Test
    public void yearPaperOpensAtItsFirstQuestion() {
        WebView web = zhentiTab();
        assertEquals("file:///android_asset/test_sort_year.html?subject=2", shadowOf(web).getLastLoadedUrl());
        String js = bridge(web, "appbridge://requestData/LpTestMsgHdr/p_paper_list/type%3Dyear/onPapers" + ELEARNING);
        assertTrue(js, js.contains("2017年真题") && js.contains("subjectId\\u003d2\\u0026year\\u003d2017"));

        ThinkTankMainActivity paper = paperFrom(web, "subjectId=2&year=2017");
        assertTrue(screen(paper).contains("十二指肠溃疡疼痛的典型规律是【2017-2-02】"));
        // the page under the question is told its section, and lists that section's past-exam questions
        after(1500);
        WebView page = (WebView) paper.findViewById(R.id.zhenti_webview);
        // Sent after a delay, which is why 1500 ms were run first; '311' is the section and '2'
        // the subject.
        assertEquals("javascript:onBlockCall('311','2')", shadowOf(page).getLastLoadedUrl());
        js = bridge(page, "appbridge://requestData/LpTestQuestionMsgHdr/p_section_question_list/sectionId%3D311%26subjectId%3D2/onSectionQuestions" + ELEARNING);
        // 2017-2-03 must be absent, so the list is limited to section 311 rather than holding the
        // whole paper.
        assertTrue(js, js.contains("2016-2-01") && js.contains("2017-2-02") && !js.contains("2017-2-03"));
    }

    @Test
    public void chapterPaperOpensAtItsFirstQuestion() {
        WebView web = zhentiTab();
        View segments = main.findViewById(R.id.segmentedcontrolview);
        // A point 3/8 across the control, e.g. 150 px on a 400 px wide view, selects the segment
        // that loads the chapter page.
        float x = segments.getWidth() * 3 / 8f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same time and place make a tap.
        segments.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        segments.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals("file:///android_asset/test_spot.html?subject=2", shadowOf(web).getLastLoadedUrl());
        // The empty segment between the slashes sends no params.
        String js = bridge(web, "appbridge://requestData/LpBookMsgHdr/p_book_list//onBooks" + ELEARNING);
        assertTrue(js, js.contains("诊断学") && !js.contains("生理学"));
        // Asks for book 4's sections with parentSectionId -1; the callback name onChapters4
        // carries the book id.
        js = bridge(web, "appbridge://requestData/LpBookMsgHdr/p_section_list/bookId%3D4%26parentSectionId%3D-1/onChapters4" + ELEARNING);
        // The closing quote after 42 keeps a longer id such as 420 from matching.
        assertTrue(js, js.contains("体格检查") && js.contains("sectionId\\u003d42\""));

        ThinkTankMainActivity paper = paperFrom(web, "subjectId=2&bookId=4&sectionId=42");
        assertTrue(screen(paper).contains("二尖瓣狭窄最具特征性的体征是"));
    }

    @Test
    public void expiredSessionSendsTheUserToLogin() {
        PageManager.loadPages(RuntimeEnvironment.getApplication());
        main = login();
        // Expired before the tab is selected, so the tab's first request meets the expired
        // session.
        server.expireSessions(PHONE);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor("the expiry notice", () -> ShadowDialog.getLatestDialog() != null
                && screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录已过期"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新登录");
        // Tapping 重新登录 starts LoginActivity and finishes main.
        follow(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }
}
