/*
 * Checks that a question answered in practice can be reviewed from the User tab. A paper is
 * answered with B and closed. The study-time chart's bridge command opens a TourActivity, and the
 * last test's id is read from that page's bridge reply. The test list and its answer card follow,
 * and a detail id from the card opens TestResultActivity. Each step pulls an id out of a JSON
 * reply with find and puts it into the next URL, so the steps only work in this order.
 */
package com.priralia.medicine.moudle.test;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.topic.PaperTest;
import com.priralia.medicine.moudle.topic.ThinkTankMainActivity;
import com.priralia.medicine.moudle.tour.TourActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestResultTest extends PaperTest {

    /**
     * Returns group 1 of the first match, so the regex needs a capture group. If nothing matches,
     * the test fails with the whole input as the message. For example, "\"studentTestId\":(\\d+)"
     * on {"studentTestId":57,...} returns "57".
     */
    private static String find(String regex, String in) {
        Matcher m = Pattern.compile(regex).matcher(in);
        assertTrue(in, m.find());
        return m.group(1);
    }

    @Test
    public void studyChartLeadsToTheAnalysisOfAnAnsweredQuestion() throws Exception {
        ThinkTankMainActivity paper = openPaper("subjectId=2&year=2017");
        // B is chosen so that the analysis later shows this answer marked wrong.
        choose(paper, R.id.test_item_b);
        close(paper);

        // User tab → study-time chart → the large chart (TourActivity) → the last practice's questions
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        // Tab 4 is the User tab. Right after it is selected, the chart WebView or its client may
        // not be there yet, so the wait checks both before the client is used.
        waitFor("the User tab's pages", () -> main.findViewById(R.id.user_chart_by_study_time) != null
                && shadowOf((WebView) main.findViewById(R.id.user_chart_by_study_time)).getWebViewClient() != null);
        WebView time = (WebView) main.findViewById(R.id.user_chart_by_study_time);
        shadowOf(time).getWebViewClient().shouldOverrideUrlLoading(time, "appbridge://command/UIPage/studyTimeChart//none");
        TourActivity chart = follow(main, TourActivity.class);
        WebView web = (WebView) chart.findViewById(R.id.myWebView);
        // The page's last-test request is answered through the bridge, and the id of the most
        // recent test is taken from that reply.
        String id = find("\"studentTestId\":(\\d+)", bridge(web,
                "appbridge://requestData/LpStudentTestMsgHdr/s_test_resume//onLastTest?http://app.server.example/eLearning"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/test_index.html?studentTestId=" + id);
        TourActivity list = follow(chart, TourActivity.class);
        web = (WebView) list.findViewById(R.id.myWebView);
        String card = bridge(web, "appbridge://requestData/LpStudentTestDetailMsgHdr/s_test_card//onCard?http://app.server.example/eLearning");
        // The detail id is taken only from the entry whose questionId 202 comes directly before it
        // in the card JSON.
        String detail = find("\"questionId\":202,\"studentTestDetailId\":(\\d+)", card);
        // URLEncoder percent-encodes the '&' and '=' of both parameters, so they travel as one
        // segment of the command.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "appbridge://command/UIPage/testResultAnalysis/"
                + URLEncoder.encode("questionId=202&studentTestDetailId=" + detail, "UTF-8") + "/none");

        final TestResultActivity analysis = follow(list, TestResultActivity.class);
        waitFor("the analysis", () -> text(analysis, R.id.test_start_que_title).contains("十二指肠溃疡疼痛的典型规律是"));
        // The level names keep the leading spaces and tabs the screen puts in front of them.
        assertEquals(" 内科学（助理）", text(analysis, R.id.que_level_first_name));
        assertTrue(analysis.findViewById(R.id.que_level_second_name).isShown());
        assertEquals("\t消化系统疾病", text(analysis, R.id.que_level_second_name));
        assertEquals(" \t消化性溃疡", text(analysis, R.id.que_level_third_name));
        assertTrue(analysis.findViewById(R.id.que_level_third_name).isShown());
        // the user's answer B and the explanations
        assertEquals(R.drawable.shape_test_select_item_wrong,
                shadowOf(analysis.findViewById(R.id.test_sel_b).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, analysis.findViewById(R.id.test_start_b_resolve).getVisibility());
    }
}
