package com.priralia.medicine.moudle.topic;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZhenTiPaperTest extends PaperTest {

    @Test
    public void yearPaperOpensAtFirstQuestion() {
        WebView web = zhentiTab();
        assertEquals("file:///android_asset/test_sort_year.html?subject=2", shadowOf(web).getLastLoadedUrl());
        String js = bridge(web, "appbridge://requestData/LpTestMsgHdr/p_paper_list/type%3Dyear/onPapers?http://app.server.example/eLearning");
        System.out.println("JS " + js);
        assertTrue(js, js.contains("2017年真题") && js.contains("subjectId\\u003d2\\u0026year\\u003d2017"));
        ThinkTankMainActivity paper = openPaper("subjectId=2&year=2017");
        System.out.println(screen(paper));
    }
}
