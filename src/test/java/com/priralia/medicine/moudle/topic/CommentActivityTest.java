/*
 * Tests CommentActivity, opened through discussion for question 101 and fed by seeded server data.
 * It covers paging and the newest and hottest orders of 口诀 posts, and the 记忆方法 segment with its
 * like count. It also covers toggling likes and favourites on the question's own text and on a
 * post, and reports made through the dialog. Seeding with call always happens before the page
 * opens, so the first list already holds the seeded items.
 */
package com.priralia.medicine.moudle.topic;

import com.priralia.medicine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Browsing a question's 口诀 posts; likes, favourites and reports on them and on the question's own 口诀. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest extends DiscussionTest {

    /**
     * The flattened visible text of the list's first child, used to check which post comes first.
     */
    private static String first(CommentActivity c) {
        return text(((android.view.ViewGroup) c.findViewById(R.id.jiyifangfa_recycler)).getChildAt(0));
    }

    @Test
    public void browsesPostsNewestHottestRefreshAndMore() {
        // Nine seeded posts plus the existing 左心衰口诀 make ten. The first page holds 8, newest
        // first, so 左心衰口诀, the oldest, is left out until the next page.
        for (int i = 1; i <= 9; i++) {
            call("UserTour/p_tour_add", "objectType=10&objectId=101&tourTitle=口诀" + i);
        }
        final CommentActivity c = discussion(R.id.zhenti_koujue_control, "口诀9");
        waitFor("the question's own 口诀", () -> screen(c).contains("左心衰竭肺淤血，劳力气短最先现"));
        String shown = screen(c);
        // rows counts the adapter's items, not the views laid out on screen.
        assertEquals(8, rows(c, R.id.jiyifangfa_recycler));
        assertFalse(shown.contains("左心衰口诀"));

        // Sorting by hottest puts 左心衰口诀 first, and switching back to newest puts 口诀9 first again.
        click(c, R.id.jiyifangfa_is_hot);
        waitFor("hottest first", () -> first(c).contains("左心衰口诀"));
        click(c, R.id.jiyifangfa_is_newest);
        waitFor("newest first", () -> first(c).contains("口诀9"));

        ((SmartRefreshLayout) c.findViewById(R.id.jiyifangfa_refreshLayout)).autoLoadMore();
        // Loading more adds the remaining 2 of the 10 posts, 8 + 2 = 10, and 左心衰口诀 is among them.
        waitFor("the next page", () -> rows(c, R.id.jiyifangfa_recycler) == 10);
        assertTrue(screen(c).contains("左心衰口诀"));

        call("UserTour/p_tour_add", "objectType=10&objectId=101&tourTitle=口诀10");
        ((SmartRefreshLayout) c.findViewById(R.id.jiyifangfa_refreshLayout)).autoRefresh();
        // After 口诀10 is added, a refresh replaces the list instead of adding to it: 口诀10 is first
        // and the count is back to 8.
        waitFor("the refreshed first page", () -> first(c).contains("口诀10") && rows(c, R.id.jiyifangfa_recycler) == 8);
    }

    @Test
    public void memoryMethodsOfTheQuestionWithTheirCounts() {
        // The like seeded before the page opens must show as count 1 on the 记忆方法 page.
        call("UserWanted/u_wanted_change", "objectType=12&objectId=101");
        final CommentActivity c = discussion(R.id.zhenti_jiyifangfa_control, "按回心血量理解呼吸困难");
        waitFor("the question's 记忆方法", () -> screen(c).contains("按严重程度记"));
        assertEquals("1", text(c, R.id.que_resolve_wanted_number));
        // The 记忆方法 page does not show the 口诀 posts.
        assertFalse(screen(c).contains("左心衰口诀"));
    }

    @Test
    public void likeAndFavouriteToggleAndCount() {
        final CommentActivity c = discussion(R.id.zhenti_koujue_control, "左心衰口诀");
        // Each click on the like control flips it, so the count goes 0, 1, 0; the favourite goes 0
        // to 1.
        waitFor("counts", () -> text(c, R.id.que_resolve_wanted_number).equals("0"));
        click(c, R.id.que_resolve_wanted_control);
        waitFor("liked", () -> text(c, R.id.que_resolve_wanted_number).equals("1"));
        click(c, R.id.que_resolve_wanted_control);
        waitFor("unliked", () -> text(c, R.id.que_resolve_wanted_number).equals("0"));
        click(c, R.id.que_resolve_fav_control);
        waitFor("favourited", () -> text(c, R.id.que_resolve_fav_number).equals("1"));

        final android.view.View post = row(c, R.id.jiyifangfa_recycler, "左心衰口诀");
        post.findViewById(R.id.jiyifangfa_item_wanted_control).performClick();
        // A post's counts read "1\n" because text(View) ends every TextView's text with a newline.
        waitFor("post liked", () -> text(post.findViewById(R.id.jiyifangfa_wanted_no)).equals("1\n"));
        post.findViewById(R.id.jiyifangfa_item_wanted_control).performClick();
        waitFor("post unliked", () -> text(post.findViewById(R.id.jiyifangfa_wanted_no)).equals("0\n"));
        post.findViewById(R.id.jiyifangfa_item_fav_control).performClick();
        waitFor("post favourited", () -> text(post.findViewById(R.id.jiyifangfa_fav_num)).equals("1\n"));
    }

    @Test
    public void likeAfterSwitchingToAnotherSegmentLikes() {
        final CommentActivity c = discussion(R.id.zhenti_koujue_control, "左心衰口诀");
        click(c, R.id.que_resolve_wanted_control);
        waitFor("口诀 liked", () -> text(c, R.id.que_resolve_wanted_number).equals("1"));
        // Likes are kept per segment. After the 口诀 is liked, segment 1 (记忆方法) still shows 0, and a
        // click there takes it to 1.
        segment(c, 1);
        waitFor("记忆方法", () -> screen(c).contains("按回心血量理解呼吸困难"));
        assertEquals("0", text(c, R.id.que_resolve_wanted_number));
        click(c, R.id.que_resolve_wanted_control);
        waitFor("记忆方法 liked", () -> text(c, R.id.que_resolve_wanted_number).equals("1"));
    }

    @Test
    public void reportsTheQuestionsOwnTextAndAnotherUsersPost() {
        CommentActivity c = discussion(R.id.zhenti_koujue_control, "左心衰口诀");
        // Tapping the question's own 口诀 opens the action dialog, and item_response_warm sends a
        // report that lastReport then returns.
        click(c, R.id.jiyifangfa_que_koujue);
        tapDialog(c, R.id.item_response_warm);
        waitFor("the report", () -> "对真题口诀的举报".equals(server.lastReport()));
        waitFor("its toast", () -> String.valueOf(latestToast()).startsWith("已收到您的举报信息"));

        row(c, R.id.jiyifangfa_recycler, "左心衰口诀").findViewById(R.id.jiyifangfa_title_control).performClick();
        // The post belongs to another user, so the delete item is hidden.
        assertEquals(android.view.View.GONE, dialog(c, R.id.item_response_delete).getVisibility());
        // The earlier report is kept and the toasts are reset, so the waits below can only pass on
        // this second report and its toast.
        String before = server.lastReport();
        ShadowToast.reset();
        tapDialog(c, R.id.item_response_warm);
        waitFor("the post's report", () -> !before.equals(server.lastReport()));
        waitFor("its toast", () -> String.valueOf(latestToast()).startsWith("已收到您的举报信息"));
    }

    @Test
    public void reportsAComment() {
        // A 评论 row opens the same dialog, and reporting it shows the same toast.
        CommentActivity c = discussion(R.id.zhenti_comment_control, "这题我选了C");
        row(c, R.id.jiyifangfa_recycler, "这题我选了C").findViewById(R.id.jiyifangfa_title_control).performClick();
        tapDialog(c, R.id.item_response_warm);
        waitFor("the report's toast", () -> String.valueOf(latestToast()).startsWith("已收到您的举报信息"));
    }
}
