/*
 * Tests answering inside a past-exam paper. A wrong choice marks both the wrong option and the
 * right one and shows the resolution. That answer is still shown after swiping away and back, and
 * it reaches the server's statistics. The control bar shows the elapsed time and stops the clock
 * while open. A paper with no questions closes with a toast.
 */
package com.priralia.medicine.moudle.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.priralia.medicine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeQuestionTest extends PaperTest {

    /** The statistics table under the question, cell by cell. */
    private static String table(ThinkTankMainActivity paper) {
        // Reads only the children laid out in the RecyclerView and joins each content cell with
        // '|', so a row reads for example "个人|1|0|1|".
        RecyclerView t = (RecyclerView) paper.findViewById(R.id.test_count_table);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < t.getChildCount(); i++) {
            sb.append(((TextView) t.getChildAt(i).findViewById(R.id.test_count_item_content)).getText()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void wrongChoiceIsMarkedSubmittedAndCounted() {
        final ThinkTankMainActivity paper = openPaper("subjectId=2&year=2017");
        // A backward swipe on question 1 stays put and only shows a toast.
        previous(paper);
        assertEquals("这是第一道题哦", latestToast());
        choose(paper, R.id.test_item_b);
        // Choosing b marks b wrong and a right, so option a is the correct answer to question 1.
        assertEquals(R.drawable.shape_test_select_item_wrong, background(paper, R.id.test_sel_b));
        assertEquals(R.drawable.shape_test_select_item_right, background(paper, R.id.test_sel_a));
        assertEquals(View.VISIBLE, paper.findViewById(R.id.test_start_a_resolve).getVisibility());

        next(paper);
        waitForQuestion(paper, 2);
        // Question 2's options are redrawn asynchronously, so the test waits for the plain
        // background instead of asserting at once.
        waitFor("question 2 unanswered", () -> background(paper, R.id.test_sel_b) == R.drawable.shape_test_select_item);
        previous(paper);
        waitForQuestion(paper, 1);
        // The answer to question 1 is shown again on return.
        assertEquals(R.drawable.shape_test_select_item_wrong, background(paper, R.id.test_sel_b));
        // Runs the delayed submission before the statistics are polled.
        after(2000);
        // counted by the server: answered once, never right, once wrong
        waitFor("the statistics", () -> table(paper).contains("个人|1|0|1|"));
    }

    @Test
    public void controlBarPausesTheClock() {
        ThinkTankMainActivity paper = openPaper("subjectId=2&year=2017");
        // Runs 3.5 s of clock so the time shown is past 00:00.
        after(3500);
        click(paper, R.id.iv_right);
        assertEquals(View.VISIBLE, paper.findViewById(R.id.test_control_bar).getVisibility());
        String shown = text(paper, R.id.study_time);
        assertNotEquals("00:00", shown);
        // 5.2 s pass while the bar is open; the bar is then hidden by test_setting.
        after(5200);
        click(paper, R.id.test_setting);
        assertEquals(View.GONE, paper.findViewById(R.id.test_control_bar).getVisibility());
        click(paper, R.id.iv_right);
        // Reopening shows the same time as before the 5.2 s, so the clock did not run while the
        // bar was open.
        assertEquals(shown, text(paper, R.id.study_time));
    }

    @Test
    public void paperWithoutQuestionsCloses() {
        WebView web = zhentiTab();
        // The 2015 paper of subject 2 has no questions, so the paper never reaches question 1.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/test_main.html?subjectId=2&year=2015");
        final ThinkTankMainActivity paper = follow(main, ThinkTankMainActivity.class);
        // Waits on isFinishing instead of waitForQuestion, because this paper closes itself.
        waitFor("the empty paper closed", () -> paper.isFinishing());
        assertEquals("获取题目失败", latestToast());
    }
}
