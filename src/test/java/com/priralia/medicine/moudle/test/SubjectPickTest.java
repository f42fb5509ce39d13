/*
 * Drives the 真题 year tab's subject picker from start to finish. The tab's left icon opens
 * TestSelectSubject, and a parent subject and then a child subject are clicked. The confirmed pick
 * is handed back to the main screen, whose tab WebView must then reload its page for the new
 * subject and ask the bridge for that subject's papers. Last, the test checks that leaving the tab
 * and coming back reloads the same page.
 */
package com.priralia.medicine.moudle.test;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.topic.PaperTest;
import com.priralia.medicine.moudle.topic.ZhenTiyearsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubjectPickTest extends PaperTest {

    @Test
    public void pickedSubjectReloadsThePapers() {
        WebView web = zhentiTab();
        // The left icon sits in the fragment's own view, which is looked up by its tag, the
        // fragment class name.
        View tab = main.getSupportFragmentManager().findFragmentByTag(ZhenTiyearsFragment.class.getName()).getView();
        tab.findViewById(R.id.iv_left).performClick();
        TestSelectSubject pick = follow(main, TestSelectSubject.class);
        assertEquals("已选择临床执业助理医师", text(pick, R.id.tv_title));

        View parents = pick.findViewById(R.id.subject_parent);
        clickText(parents, "护士资格考试");
        // 护士资格考试 is not offered and only shows a toast. Resetting the toasts lets assertNull prove
        // that 医师资格考试 shows none.
        assertEquals("正在建设中...", latestToast());
        ShadowToast.reset();
        clickText(parents, "医师资格考试");
        assertNull(latestToast());

        View sons = pick.findViewById(R.id.subject_son);
        clickText(sons, "临床");
        clickText(sons, "临床执业医师");
        assertEquals("已选择临床执业医师", text(pick, R.id.tv_title));
        click(pick, R.id.tv_right);
        returnResult(main, pick);
        // subject=1 is the 临床执业医师 pick carried back by returnResult, and the page URL passes it on
        // to the page.
        assertEquals("file:///android_asset/test_sort_year.html?subject=1", shadowOf(web).getLastLoadedUrl());
        String js = bridge(web, "appbridge://requestData/LpTestMsgHdr/p_paper_list/type%3Dyear/onPapers?http://app.server.example/eLearning");
        assertTrue(js, js.contains("subjectId\\u003d1\\u0026year\\u003d2016"));

        // Once the pick is handled, showing the tab again reloads its page as before.
        web.loadUrl("about:blank");
        // Blanking the WebView first means the URL check below can only pass on a fresh load.
        // Selecting tab 0 and then tab 1 triggers that load, and idle() lets it finish.
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        idle();
        assertEquals("file:///android_asset/test_sort_year.html?subject=1", shadowOf(web).getLastLoadedUrl());
    }
}
