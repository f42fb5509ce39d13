/*
 * Exercises the answer card of a practice paper: marks per question, the report, review of wrong
 * or all answers, redo, and the offline path. card() builds its state once per test in the paper
 * field and reopens the card on every later call, so a test can come back to the card without
 * answering again. firstChoice and offline vary that setup and must be set before the first card()
 * call.
 */
package com.priralia.medicine.moudle.test;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.topic.PaperTest;
import com.priralia.medicine.moudle.topic.ThinkTankMainActivity;
import com.priralia.medicine.simplecache.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerCardTest extends PaperTest {
    /**
     * Null until the first card() call; later calls reuse this paper instead of opening and
     * answering it again.
     */
    private ThinkTankMainActivity paper;

    /**
     * The option chosen for question 1: B is wrong on this paper, while A makes both answers
     * right.
     */
    private int firstChoice = R.id.test_item_b;
    /**
     * When true, card() waits until the paper is cached and then removes the active network before
     * answering.
     */
    private boolean offline;

    /** Opens the 2017 paper (4 questions, all answered A), answers question 1 (B: wrong) and 2 (A: right), offline if asked, and opens the card. */
    private TestCardActivity card() {
        if (paper == null) {
            paper = openPaper("subjectId=2&year=2017");
            if (offline) {
                // The cached entry must exist before the network is removed, so that the answers
                // that follow can be kept on the phone.
                waitFor("the paper kept for offline use", () -> ACache.get(paper).getAsString("203") != null);
                shadowOf((ConnectivityManager) paper.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            }
            choose(paper, firstChoice);
            next(paper);
            waitForQuestion(paper, 2);
            choose(paper, R.id.test_item_a);
            // 2100 ms of looper time lets delayed work after the second answer run before the card
            // is opened.
            after(2100);
        }
        click(paper, R.id.datika);
        final TestCardActivity card = follow(paper, TestCardActivity.class);
        // The card counts as built once its fourth row exists, because a row is only reachable
        // when the RecyclerView has a child at that index.
        waitFor("the card", () -> cell(card, 3) != null);
        return card;
    }

    private static View cell(TestCardActivity card, int i) {
        RecyclerView list = (RecyclerView) card.findViewById(R.id.test_card_recyclerview);
        // Returns null instead of throwing while row i is not yet a child, so waitFor can keep
        // polling it.
        return list.getChildAt(i) == null ? null : list.getChildAt(i).findViewById(R.id.test_card_que_no);
    }

    private static int look(TestCardActivity card, int i) {
        // Reports which drawable resource the cell's background was created from, for comparison
        // with R.drawable ids; the cell must already exist.
        return shadowOf(cell(card, i).getBackground()).getCreatedFromResId();
    }

    @Test
    public void cardMarksTheAnswersAndShowsTheReport() {
        final TestCardActivity card = card();
        assertEquals(R.drawable.shape_test_card_wrong_item, look(card, 0));
        assertEquals(R.drawable.shape_test_card_right_item, look(card, 1));
        assertEquals(R.drawable.shape_test_card_wait_item, look(card, 2));
        // Advances 5 s so delayed report work on the card can run before the report is polled.
        after(5000);
        waitFor("the report", () -> card.findViewById(R.id.test_result_control).getVisibility() == View.VISIBLE);
        assertEquals("做对1道", text(card, R.id.result_person_right_num));
        assertEquals("做错1道", text(card, R.id.result_person_wrong_num));
        // One right and one wrong out of two answered gives 1 / 2 = 50%.
        assertEquals("50%", text(card, R.id.result_person_right_rate));
    }

    @Test
    public void offlineCardMarksTheAnswersKeptOnThePhone() {
        offline = true;
        TestCardActivity card = card();
        assertEquals(R.drawable.shape_test_card_wrong_item, look(card, 0));
        assertEquals(R.drawable.shape_test_card_right_item, look(card, 1));
        assertEquals(R.drawable.shape_test_card_wait_item, look(card, 2));
    }

    @Test
    public void tappedEntryOpensThatQuestion() {
        TestCardActivity card = card();
        // Row index 2 is question 3, so the paper comes back showing question 3.
        cell(card, 2).performClick();
        returnResult(paper, card);
        waitForQuestion(paper, 3);
    }

    @Test
    public void reviewWrongOnlyThenAll() {
        TestCardActivity card = card();
        click(card, R.id.test_wrong_resolve);
        returnResult(paper, card);
        // Only question 1 was answered wrongly, so the review starts there, and next() reports
        // that it is the last question.
        waitForQuestion(paper, 1);
        assertEquals(R.drawable.shape_test_select_item_wrong, background(paper, R.id.test_sel_b));
        next(paper);
        assertEquals("这里是最后一道题", latestToast());

        // card() reuses the already answered paper here and only reopens the card.
        card = card();
        click(card, R.id.test_all_resolve);
        returnResult(paper, card);
        // Two steps on from question 1 reach the unanswered question 3, where A is marked right
        // and its explanation is shown.
        next(paper);
        next(paper);
        waitForQuestion(paper, 3);
        assertEquals(R.drawable.shape_test_select_item_right, background(paper, R.id.test_sel_a));
        assertEquals(View.VISIBLE, paper.findViewById(R.id.test_start_b_resolve).getVisibility());
    }

    @Test
    public void redoClearsTheAnswers() {
        TestCardActivity card = card();
        click(card, R.id.tv_right);
        // Redo asks for confirmation in a dialog, and the card finishes once the reset is done.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitFor("the reset", () -> card.isFinishing());
        returnResult(paper, card);
        waitForQuestion(paper, 1);
        // Option B's background is back to the plain item shape, so the earlier answer was
        // cleared.
        assertEquals(R.drawable.shape_test_select_item, background(paper, R.id.test_sel_b));
        final TestCardActivity again = card();
        // After the reset, the first two questions show as waiting again.
        assertEquals(R.drawable.shape_test_card_wait_item, look(again, 0));
        assertEquals(R.drawable.shape_test_card_wait_item, look(again, 1));
    }

    @Test
    public void noWrongAnswerNoWrongReview() {
        // With A on question 1 both answers are right, which leaves nothing for the wrong-only
        // review.
        firstChoice = R.id.test_item_a;
        TestCardActivity card = card();
        click(card, R.id.test_wrong_resolve);
        assertEquals("暂无做错题", latestToast());
        // The card stays open because no review was started.
        assertFalse(card.isFinishing());
    }
}
