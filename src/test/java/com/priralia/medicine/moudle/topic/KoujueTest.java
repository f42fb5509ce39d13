/*
 * Tests posting and deleting on question 101's discussion pages. AddKoujueActivity posts a 口诀 or a
 * comment and hands its result back to CommentActivity. The reply dialog posts replies to posts,
 * to comments and to other replies, and the delete item removes the user's own items. reply runs a
 * fixed sequence: open the reply dialog, type, reset the toasts, confirm, wait for 发布成功, then call
 * second() for the delayed reload. The threads can only be read safely after that sequence has
 * run.
 */
package com.priralia.medicine.moudle.topic;

import android.view.View;
import android.widget.EditText;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.test.AddKoujueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Posting 口诀 and comments on a question, replies, and deleting what is mine. */
@RunWith(RobolectricTestRunner.class)
public class KoujueTest extends DiscussionTest {

    /**
     * Sets the text directly, so v must be an EditText.
     */
    private static void typeIn(View v, String s) {
        ((EditText) v).setText(s);
    }

    /** Replies to a shown comment through its 回复 and lets the list reload. */
    private static void reply(CommentActivity c, View shown, String s) {
        shown.findViewById(R.id.jiyifangf_comment_response_control).performClick();
        tapDialog(c, R.id.item_response_text);
        typeIn(dialog(c, R.id.jiyifangfa_submit_content), s);
        // Without this reset, a 发布成功 left over from an earlier post would satisfy the wait below.
        ShadowToast.reset();
        tapDialog(c, R.id.jiyifangfa_submit_confirm);
        waitFor("the reply posted", () -> "发布成功".equals(latestToast()));
        // The list reloads after a one-second delay, so the thread is only up to date after
        // second().
        second();
    }

    @Test
    public void postsAKoujueThatShowsFirstInTheList() {
        CommentActivity c = discussion(R.id.zhenti_koujue_control, "左心衰口诀");
        // Even with hottest order chosen, the new post must come first. The list then has 2 rows:
        // the existing 左心衰口诀 and the new post.
        click(c, R.id.jiyifangfa_is_hot);
        click(c, R.id.fabu);
        AddKoujueActivity add = follow(c, AddKoujueActivity.class);
        click(add, R.id.tv_right);
        // A 口诀 needs its title: submitting empty shows 请输入要点/口诀 and keeps the screen open.
        assertEquals("请输入要点/口诀", latestToast());
        assertFalse(add.isFinishing());
        type(add, R.id.question_koujue_title, "三步记心衰");
        type(add, R.id.question_koujue_description, "先左后右");
        click(add, R.id.tv_right);
        returnResult(add, c);
        waitFor("the new post first", () -> rows(c, R.id.jiyifangfa_recycler) == 2
                && text(((android.view.ViewGroup) c.findViewById(R.id.jiyifangfa_recycler)).getChildAt(0)).contains("三步记心衰"));
    }

    @Test
    public void commentsOnTheQuestionThenDeletesTheComment() {
        final CommentActivity c = discussion(R.id.zhenti_comment_control, "这题我选了C");
        click(c, R.id.fabu);
        AddKoujueActivity add = follow(c, AddKoujueActivity.class);
        click(add, R.id.tv_right);
        // A comment needs only the description, so the check message is 请输入评论内容.
        assertEquals("请输入评论内容", latestToast());
        type(add, R.id.question_koujue_description, "夜间阵发性呼吸困难要记牢");
        click(add, R.id.tv_right);
        returnResult(add, c);
        waitFor("my comment", () -> screen(c).contains("夜间阵发性呼吸困难要记牢"));
        // row with "" returns the first row, and the new comment is there because the list is
        // newest first.
        assertTrue(text(row(c, R.id.jiyifangfa_recycler, "")).contains("要记牢")); // 最新: newest first

        row(c, R.id.jiyifangfa_recycler, "这题我选了C").findViewById(R.id.jiyifangfa_title_control).performClick();
        // The seeded comment belongs to another user, so delete is hidden and cancel closes the
        // dialog.
        assertEquals(View.GONE, dialog(c, R.id.item_response_delete).getVisibility());
        tapDialog(c, R.id.item_response_cancel_opt);
        row(c, R.id.jiyifangfa_recycler, "要记牢").findViewById(R.id.jiyifangfa_title_control).performClick();
        tapDialog(c, R.id.item_response_delete);
        waitFor("my comment gone", () -> !screen(c).contains("要记牢"));
        // Once my comment is deleted, only the seeded comment remains.
        assertEquals(1, rows(c, R.id.jiyifangfa_recycler));
    }

    @Test
    public void repliesToACommentThenDeletesTheReply() {
        final CommentActivity c = discussion(R.id.zhenti_comment_control, "这题我选了C");
        final View comment = row(c, R.id.jiyifangfa_recycler, "这题我选了C");
        comment.findViewById(R.id.jiyifangfa_title_control).performClick();
        tapDialog(c, R.id.item_response_text);
        // The reply dialog's header names the author of the comment being answered.
        assertEquals("回复:小林同学", ((android.widget.TextView) dialog(c, R.id.response_user_name)).getText().toString());
        typeIn(dialog(c, R.id.jiyifangfa_submit_content), "同意");
        tapDialog(c, R.id.jiyifangfa_submit_confirm);
        waitFor("the reply posted", () -> "发布成功".equals(latestToast()));
        second();
        waitFor("my reply", () -> text(comment).contains("同意"));
        // The reply is added to the thread and the existing reply 记住按严重程度排序 stays.
        assertTrue(text(comment), text(comment).contains("记住按严重程度排序"));

        // a reply to the earlier reply joins the thread after those shown
        android.view.ViewGroup replies = (android.view.ViewGroup) comment.findViewById(R.id.jiyifangfa_comment_recycler_response);
        // This replies to the first reply shown. Splitting with limit -1 gives n + 1 parts for n
        // occurrences, so the assertion proves the older reply appears exactly once after the new
        // reply is added.
        reply(c, replies.getChildAt(0), "补充一句");
        waitFor("my reply to the reply", () -> text(comment).contains("补充一句"));
        assertEquals(text(comment), 1, text(comment).split("记住按严重程度排序", -1).length - 1);

        // The last child that contains 同意 is kept; that is my reply, whose control offers delete.
        View mine = null;
        for (int i = 0; i < replies.getChildCount(); i++) {
            if (text(replies.getChildAt(i)).contains("同意")) {
                mine = replies.getChildAt(i);
            }
        }
        mine.findViewById(R.id.jiyifangf_comment_response_control).performClick();
        tapDialog(c, R.id.item_response_delete);
        second();
        waitFor("my reply gone", () -> !text(comment).contains("同意"));
    }

    @Test
    public void pagesCommentsOnTheQuestionsKoujueAndCommentsOnIt() {
        // Nine comments on the question's 口诀 give a count of 9: the first page shows 8 and load
        // more brings the ninth.
        for (int i = 1; i <= 9; i++) {
            call("CommonComment/u_comment_add", "objectType=10&objectId=101&commentContent=看法" + i);
        }
        final CommentActivity c = discussion(R.id.zhenti_koujue_control, "左心衰口诀");
        waitFor("the count", () -> text(c, R.id.que_resolve_comment_number).equals("9"));
        click(c, R.id.jiyifangfa_comment_list);
        waitFor("the first page", () -> c.findViewById(R.id.jiyifangfa_comment_item).getVisibility() == View.VISIBLE);
        assertEquals(8, rows(c, R.id.jiyifangfa_comment_recycler));
        click(c, R.id.jiyifangfa_load_more_comment);
        waitFor("the next page", () -> rows(c, R.id.jiyifangfa_comment_recycler) == 9);

        // commented on while its comments are shown: the list shows each comment once
        click(c, R.id.jiyifangfa_que_koujue);
        tapDialog(c, R.id.item_response_text);
        typeIn(dialog(c, R.id.jiyifangfa_submit_content), "好记");
        tapDialog(c, R.id.jiyifangfa_submit_confirm);
        waitFor("my comment on the 口诀", () -> text(c.findViewById(R.id.jiyifangfa_comment_item)).contains("好记"));
        assertEquals(10, rows(c, R.id.jiyifangfa_comment_recycler));
        assertEquals("10", text(c, R.id.que_resolve_comment_number));
        // more is then asked after the last one shown, so none comes twice
        ShadowToast.reset();
        click(c, R.id.jiyifangfa_load_more_comment);
        waitForToast("暂无更多评论信息");
        assertEquals(10, rows(c, R.id.jiyifangfa_comment_recycler));

        // Deleting my comment brings both the rows and the count back to 9.
        row(c, R.id.jiyifangfa_comment_recycler, "好记").findViewById(R.id.jiyifangf_comment_response_control).performClick();
        tapDialog(c, R.id.item_response_delete);
        second();
        waitFor("my comment gone", () -> rows(c, R.id.jiyifangfa_comment_recycler) == 9);
        assertEquals("9", text(c, R.id.que_resolve_comment_number));
        assertFalse(text(c.findViewById(R.id.jiyifangfa_comment_item)).contains("好记"));

        // a reply to a comment shown joins the list once, after those shown
        reply(c, row(c, R.id.jiyifangfa_comment_recycler, "看法1"), "同感");
        waitFor("my reply", () -> rows(c, R.id.jiyifangfa_comment_recycler) == 10);
        assertTrue(text(c.findViewById(R.id.jiyifangfa_comment_item)).contains("同感"));
    }

    @Test
    public void repliesToAPostAndDeletesTheReplyThenMyPost() {
        // This post is seeded on the same account, so it counts as mine: its dialog hides the
        // report item and offers delete.
        call("UserTour/p_tour_add", "objectType=10&objectId=101&tourTitle=我的口诀");
        final CommentActivity c = discussion(R.id.zhenti_koujue_control, "我的口诀");
        final View post = row(c, R.id.jiyifangfa_recycler, "左心衰口诀");
        post.findViewById(R.id.jiyifangfa_title_control).performClick();
        tapDialog(c, R.id.item_response_text);
        typeIn(dialog(c, R.id.jiyifangfa_submit_content), "顺口");
        tapDialog(c, R.id.jiyifangfa_submit_confirm);
        waitFor("the reply posted", () -> "发布成功".equals(latestToast()));
        second();
        waitFor("my reply", () -> text(post).contains("顺口"));

        android.view.ViewGroup replies = (android.view.ViewGroup) post.findViewById(R.id.jiyifangfa_comment_recycler_response);
        reply(c, replies.getChildAt(0), "好记");
        waitFor("my reply to the reply", () -> text(post).contains("好记"));
        // The first reply child is deleted, which must remove 顺口, the first reply posted.
        replies.getChildAt(0).findViewById(R.id.jiyifangf_comment_response_control).performClick();
        tapDialog(c, R.id.item_response_delete);
        second();
        waitFor("my reply gone", () -> !text(post).contains("顺口"));

        row(c, R.id.jiyifangfa_recycler, "我的口诀").findViewById(R.id.jiyifangfa_title_control).performClick();
        assertEquals(View.GONE, dialog(c, R.id.item_response_warm).getVisibility());
        tapDialog(c, R.id.item_response_delete);
        waitFor("my post gone", () -> !screen(c).contains("我的口诀"));
        // Deleting my post leaves the other posts in place.
        assertTrue(screen(c).contains("左心衰口诀"));
    }
}
