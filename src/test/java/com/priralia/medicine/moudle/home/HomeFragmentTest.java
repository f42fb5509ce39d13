/*
 * Drives the Home tab of MainActivity through Robolectric, checking what the tab shows from the
 * server's data and where each entry leads. Every test starts with home(), which logs in and waits
 * for the tour and teacher lists, so main is set before any view is looked up. Screens are reached
 * by clicking a view and following the intent it started. Web pages are exercised by replaying
 * their bridge requests through request(), whose return is the javascript: URL carrying the
 * server's reply.
 */
package com.priralia.medicine.moudle.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.login.LoginActivity;
import com.priralia.medicine.moudle.test.SearchQuestionActivity;
import com.priralia.medicine.moudle.topic.ThinkTankMainActivity;
import com.priralia.medicine.moudle.tour.TourActivity;
import com.priralia.medicine.moudle.user.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends HomeTest {

    @Test
    public void dashboardShowsServerData() {
        home();
        // The countdown is filled from a server reply, so the test waits for its label instead of
        // reading the screen right after login.
        waitFor("the countdown", () -> screen(main).contains("距离考试还有"));
        String shown = screen(main);
        // (?s) lets . match the newlines in the screen text; the day count must be one or more
        // digits with two spaces on each side.
        assertTrue(shown, shown.matches("(?s).*距离考试还有  \\d+  天.*"));
        assertTrue(shown, shown.contains("心衰题目总丢分？三步理清思路"));
        assertTrue(shown, shown.contains("心血管内科主任医师，执业医师考试辅导十余年"));
        // The banner's first child is taken as its pager; a count of two means both ads were
        // bound.
        ViewPager ads = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, ads.getAdapter().getCount());
    }

    @Test
    public void endedSessionAlertLeadsToLogin() {
        home();
        // Once the phone's sessions end, the tab's next request gets the ended-session reply;
        // switching to tab 2 and back to tab 0 makes the tab ask again.
        server.expireSessions(PHONE);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        tabs.getTabAt(0).select();
        // The dialog may not exist yet while polling, so the null check keeps the condition from
        // throwing.
        waitFor("the alert", () -> ShadowDialog.getLatestDialog() != null
                && screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录已过期，请重新登录"));
        tapDialog("重新登录");
        follow(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void moreToursAndTourRowOpenTheirPages() throws Exception {
        home();
        TourActivity list = open(R.id.tour_list_more, TourActivity.class);
        assertEquals("bbs_list", list.getPageInfo().getPageUri());
        // objectType=1 with sortBy=new asks for posts newest first, as the list page does.
        String reply = request((WebView) list.findViewById(R.id.myWebView), "SNS", "UserTour", "p_tour_list", "objectType=1&sortBy=new");
        assertTrue(reply, reply.contains("二战执业医师，求一起刷题的小伙伴"));
        click(list, R.id.tv_right); // 新建帖子: the bbs_publish page sends the post, then closes itself
        TourActivity publish = follow(list, TourActivity.class);
        WebView form = (WebView) publish.findViewById(R.id.myWebView);
        // the page encodes each typed value (encodeURIComponent), the bridge the whole string again
        reply = request(form, "SNS", "UserTour", "p_tour_add", "objectType=1&tourTypeId=1&tourTitle="
                + URLEncoder.encode("每晚刷题打卡 A&B=100%", "UTF-8").replace("+", "%20") + "&content=每晚九点");
        // The title's &, = and % are sent pre-encoded, so they stay inside tourTitle when the
        // params are split, and the server accepts the post.
        assertTrue(reply, reply.contains("\"success\":true"));
        // The finish command is handed to the WebViewClient as a followed link would be, which
        // closes the publish screen.
        shadowOf(form).getWebViewClient().shouldOverrideUrlLoading(form, "appbridge://command/UIPage/finish//none");
        assertTrue(publish.isFinishing());
        reply = request((WebView) list.findViewById(R.id.myWebView), "SNS", "UserTour", "p_tour_list", "objectType=1&sortBy=new");
        assertTrue(reply, reply.contains("每晚刷题打卡 A\\u0026B\\u003d100%") && reply.indexOf("每晚刷题打卡") < reply.indexOf("二战执业医师"));

        clickText(main.getWindow().getDecorView(), "心衰题目总丢分？三步理清思路");
        TourActivity detail = follow(main, TourActivity.class);
        assertEquals("tourId=1", detail.getPageInfo().getPageParam());
        // The request carries no params of its own; the reply is checked for the text of the post
        // the row named.
        reply = request((WebView) detail.findViewById(R.id.myWebView), "SNS", "UserTour", "p_tour_detail", "");
        assertTrue(reply, reply.contains("先分左右心，再看急慢性"));
    }

    @Test
    public void teacherRowOpensProfileWhereFollowingIsStored() {
        home();
        clickText(main.getWindow().getDecorView(), "王建国");
        final UserInfoActivity profile = follow(main, UserInfoActivity.class);
        // The profile loads asynchronously, so the test waits for its name before clicking the
        // follow button.
        waitFor("the profile", () -> screen(profile).contains("王老师"));
        click(profile, R.id.update);
        waitFor("following", () -> "已关注".equals(((TextView) profile.findViewById(R.id.update)).getText().toString()));
        // Reading the attention list from the server proves the follow was stored, not only shown
        // on the button.
        assertTrue(post("/SNS/MsgHdr/UserFriends/u_attention_list", "").contains("王建国"));
    }

    @Test
    public void searchShareAndSystemMessagesOpen() {
        home();
        open(R.id.seach_txt, SearchQuestionActivity.class);
        click(main, R.id.share_to_wx);
        // No WeChat app is installed under Robolectric, so choosing friends only shows the install
        // toast.
        tapDialog("微信好友");
        assertEquals("您还没安装微信,请先安装微信", latestToast());
        // open() always clicks on main, so the messages entry is reached on the Home tab even with
        // the search screen started.
        SystemMessgeActivity messages = open(R.id.system_msg, SystemMessgeActivity.class);
        assertTrue(screen(messages).contains("系统消息"));
    }

    @Test
    public void continueLastPracticeOpensItsNextQuestion() {
        home();
        practise();
        // Logging in again reloads the tab so it reads the record practise() just made.
        home();
        // The count follows the label after two tabs; 1 is the single answer practise() submitted.
        waitFor("the practice count", () -> screen(main).contains("继续上次练习\t\t1"));
        ThinkTankMainActivity practice = open(R.id.continue_test, ThinkTankMainActivity.class);
        // One question is done, so the practice screen resumes at question 2, read from its number
        // badge.
        waitFor("the saved place", () -> "2".equals(((TextView) practice.findViewById(R.id.zhenti_que_num_icon)).getText().toString()));
    }
}
