/*
 * Tests the user tab's own pages. Each activity opened from a row has a WebView whose bridge
 * request goes to its server handler, and the reply must report success and hold the expected
 * list. Two flows that cross tabs check the user tab's counts. A question favourited while
 * practising shows as 我的收藏 1 and is in the favourites list. A tutor followed from home shows as
 * 我的关注 1 and is in the followed list.
 */
package com.priralia.medicine.moudle.user;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.topic.ThinkTankMainActivity;
import com.priralia.medicine.utils.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPagesTest extends UserTest {

    /**
     * Wraps ask with a success check; the failure message starts with the page's uri so a failing
     * page is easy to tell, and the reply is returned for further checks.
     */
    private String page(Activity a, int web, String uri, String app, String handler, String op, String params) {
        String reply = ask((WebView) a.findViewById(web), uri, app, handler, op, params);
        assertTrue(uri + ": " + reply, reply.contains("\"success\":true"));
        return reply;
    }

    @Test
    public void myPagesOpenWithTheirServerData() {
        userTab();
        assertTrue(page(open(R.id.ll_answer, MyAnswerActivity.class), R.id.my_qa, "my_qa",
                "SNS", "QuestionMain", "u_qa_list", "mine=1").contains("\"questionMainList\""));
        assertTrue(page(open(R.id.ll_my_evaluate, MyEvaluateAllActivity.class), R.id.my_comment, "comment",
                "SNS", "CommonComment", "u_comment_list", "").contains("\"commonCommentList\""));
        // 我的帖子 lists posts only, as the tab counts them: not my 口诀
        post("/SNS/MsgHdr/UserTour/p_tour_add", "objectType=10&objectId=101&tourTitle=我的口诀");
        // The item posted with objectType=10 is not counted on the tab.
        assertShown(main, "我的帖子\n0");
        assertTrue(page(open(R.id.ll_wrong, MyTourActivity.class), R.id.my_tour, "my_invitation",
                "SNS", "UserTour", "p_tour_list", "mine=1").contains("\"count\":0,\"userTourList\""));
        MyOrderActivity orders = open(R.id.ll_my_order, MyOrderActivity.class);
        assertTrue(page(orders, R.id.my_order, "my_order", "SNS", "ServiceOrder", "u_order_list", "").contains("\"orderList\""));
        // Tapping R.id.jujue on the orders page shows the fragment tagged ErrorCorrectionFragment.
        click(orders, R.id.jujue);
        assertNotNull(orders.getFragmentManager().findFragmentByTag("ErrorCorrectionFragment"));
        assertTrue(page(open(R.id.ll_wallet, MyWalletActivity.class), R.id.my_money, "my_money",
                "SNS", "UserMain", "u_info", "").contains("\"amount\":\"12.50\""));
        assertTrue(page(open(R.id.ll_talk, MyTalkActivity.class), R.id.my_lesson_webview, "my_lesson",
                "eLearning", "LpTeacherLesson", "t_subject_list", "").contains("\"lessonList\""));
        assertShown(open(R.id.ll_invitat, MyInvitatCodeionActivity.class), "邀请码");
    }

    @Test
    public void questionFavouritedInPracticeIsAmongFavourites() {
        PageManager.loadPages(RuntimeEnvironment.getApplication());
        main = login();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        WebView years = (WebView) main.findViewById(R.id.zhenti_list_webview);
        shadowOf(years).getWebViewClient().shouldOverrideUrlLoading(years, "file:///android_asset/test_main.html?subjectId=2&year=2017");
        final ThinkTankMainActivity practice = follow(main, ThinkTankMainActivity.class);
        final TextView stem = (TextView) practice.findViewById(R.id.test_start_que_title);
        waitFor("the question", () -> stem.length() > 0);
        click(practice, R.id.shoucang);
        // The star's background turns to ic_myfavourt once the favourite is recorded.
        waitFor("the favourite", () -> shadowOf(practice.findViewById(R.id.zhenti_shoucang_icon).getBackground())
                .getCreatedFromResId() == R.mipmap.ic_myfavourt);

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        // Tab index 4 shows the user page, whose favourite count becomes 1.
        waitFor("the count", () -> screen(main).contains("我的收藏\n1"));
        String favs = page(open(R.id.ll_favourt, MyFavourtActivity.class), R.id.my_fav, "my_collection",
                "SNS", "FavoriteMain", "u_favor_list", "");
        // Drops the 【…】 source tag, e.g. "十二指肠溃疡疼痛的典型规律是【2017-2-02】" becomes "十二指肠溃疡疼痛的典型规律是",
        // which is the form the favourites list is searched for.
        String question = stem.getText().toString().replaceAll("【.*", "").trim();
        assertTrue(question + " in " + favs, favs.contains(question));
    }

    @Test
    public void teacherFollowedFromHomeIsAmongFollowed() {
        PageManager.loadPages(RuntimeEnvironment.getApplication());
        main = login();
        // Tutors load on the home tab asynchronously, so the test waits for the name before
        // tapping it.
        waitFor("the tutors", () -> screen(main).contains("王建国"));
        clickText(main.getWindow().getDecorView(), "王建国");
        final UserInfoActivity teacher = follow(main, UserInfoActivity.class);
        waitFor("the profile", () -> screen(teacher).contains("王老师"));
        // The profile page's study statistics belong to the tutor, userId 1002.
        assertTrue(page(teacher, R.id.user_info_webview, "his_behavior", "eLearning", "LpStudentTest", "s_study_stat", "")
                .contains("\"userId\":1002"));
        click(teacher, R.id.update);
        // The update button follows the tutor, and the profile then shows 已关注.
        waitFor("following", () -> screen(teacher).contains("已关注"));

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        // The user tab's follow count becomes 1.
        waitFor("the count", () -> screen(main).contains("我的关注\n1"));
        assertTrue(page(open(R.id.ll_attention, MyAttentionActivity.class), R.id.my_attention, "my_attention",
                "SNS", "UserFriends", "u_attention_list", "").contains("王老师"));
    }
}
