/*
 * Checks the User tab after login. It first checks the profile fields and counters as text, then
 * three chart WebViews; ask() plays each chart's study-statistics request, and the decoded reply
 * must hold the data that chart draws. A bridge link from the study-time chart opens TourActivity
 * with the large chart. Two taps on 详情 show and then hide the detail block.
 */
package com.priralia.medicine.moudle.user;

import android.view.View;
import android.webkit.WebView;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.tour.TourActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserTabTest extends UserTest {

    @Test
    public void showsProfileCountersAndChartsAndTogglesDetail() {
        userTab();
        assertShown(main, "医考小白", "陈晓", "12.50", "我的问答\n0");
        WebView all = (WebView) main.findViewById(R.id.user_chart_personal_all);
        // Every chart sends the same app, handler and op with empty params, so the reply is told
        // apart only by the keys it contains.
        String stat = ask(all, "chart_personal_all", "eLearning", "LpStudentTest", "s_study_stat", "");
        assertTrue(stat, stat.contains("\"bookList\"") && stat.contains("内科学"));
        // the encoded reply reaches the page's script as one quoted string
        assertTrue(loaded(all), loaded(all).startsWith("javascript:micsunBridge.callFunction(\"cb\",'%7B"));
        // ask() is called only once per WebView because it needs the page to still be the last
        // thing loaded.
        assertTrue(ask((WebView) main.findViewById(R.id.user_chart_rank), "chart_rank",
                "eLearning", "LpStudentTest", "s_study_stat", "").contains("\"rankUsers\""));
        WebView time = (WebView) main.findViewById(R.id.user_chart_by_study_time);
        assertTrue(ask(time, "chart_by_study_time", "eLearning", "LpStudentTest", "s_study_stat", "").contains("\"studyDays\""));
        // A tap on the study-time chart opens the large one.
        send(time, "appbridge://command/UIPage/studyTimeChart//none");
        TourActivity big = follow(main, TourActivity.class);
        assertTrue(ask((WebView) big.findViewById(R.id.myWebView), "chart_by_study_time_2",
                "eLearning", "LpStudentTest", "s_study_stat", "").contains("\"studyDays\""));

        click(main, R.id.xiangqing);
        // After the first tap the button text reads 详情Λ; the second tap below sets the info block
        // to GONE.
        assertShown(main, "详情Λ", "备考临床执业医师中", "2016", "市第一人民医院", "住院医师", "南方医科大学", "本科");
        click(main, R.id.xiangqing);
        assertEquals(View.GONE, main.findViewById(R.id.info).getVisibility());
    }
}
