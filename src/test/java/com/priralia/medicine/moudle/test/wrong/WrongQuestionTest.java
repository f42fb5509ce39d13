/*
 * Exercises redoing wrong questions. wrongAnswers seeds a practice on section 111 in which 101 and
 * 102 are answered wrongly, then opens 错答题 from the main screen. groups asks the page's bridge for
 * the count per section, and drill follows a my_wrong_test link into MyWrongQueActivity.
 * wrongAnswers must run first because it sets main and page, which groups and drill use. One test
 * redoes both questions and watches the card and the count shrink; the other drills a section with
 * nothing in it.
 */
package com.priralia.medicine.moudle.test.wrong;

import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.home.WrongAnswerActivity;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.PageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.priralia.medicine.moudle.test.SimulationTest.find;
import static com.priralia.medicine.moudle.test.SimulationTest.later;
import static com.priralia.medicine.moudle.test.SimulationTest.text;
import static com.priralia.medicine.moudle.test.SimulationTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Redo my wrong questions: Home → 错答题 → a chapter's link (my_wrong_test) → MyWrongQueActivity and its card. */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionTest extends AppTest {
    /**
     * Set by wrongAnswers after login; the screen the 错答题 entry is clicked on.
     */
    private MainActivity main;
    /**
     * The 错答题 WebView set by wrongAnswers. groups sends bridge requests through it, and drill
     * feeds links to its client.
     */
    private WebView page;

    @Before
    public void pages() {
        // as SplashActivity does at the app's start
        PageManager.loadPages(RuntimeEnvironment.getApplication());
    }

    /** Practised the 心力衰竭 questions (101 A, 102 C, 103 D) answering 101 and 102 wrongly; opens 错答题. */
    private WrongAnswerActivity wrongAnswers() {
        main = login();
        // The paper's "object" holds the studentTestId that the submit below must name.
        JsonObject paper = new JsonParser().parse(post("/eLearning/MsgHdr/LpStudentTest/s_test_paper",
                "subjectId=1&sectionId=111")).getAsJsonObject().getAsJsonObject("object");
        // 101:B and 102:A differ from the right answers A and C, so both are stored as wrong
        // questions.
        post("/eLearning/MsgHdr/LpStudentTestDetail/s_test_submit", "studentTestId="
                + paper.get("studentTestId").getAsInt() + "&answer=101:B:5,102:A:5");
        click(main, R.id.rl_wrong_answer);
        WrongAnswerActivity wrong = follow(main, WrongAnswerActivity.class);
        page = (WebView) wrong.findViewById(R.id.my_wrong_que);
        return wrong;
    }

    private String groups() {
        return bridge(page, "appbridge://requestData/LpStudentWrongQuestionMsgHdr/s_wrong_question_group//cb"
                + "?http://app.server.example/eLearning");
    }

    private MyWrongQueActivity drill(WrongAnswerActivity wrong, String param) {
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "file:///android_asset/my_wrong_test.html?" + param);
        return follow(wrong, MyWrongQueActivity.class);
    }

    /**
     * Gives the drawable resource the background came from, so markings can be compared with
     * R.drawable ids.
     */
    private static int look(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void wrongQuestionsAreRedoneAndOneAnsweredRightLeavesTheList() {
        WrongAnswerActivity wrong = wrongAnswers();
        String reply = groups();
        // A count of 2 in 心力衰竭 proves that both wrong answers were recorded.
        assertTrue(reply, reply.contains("\"sectionName\":\"心力衰竭\",\"count\":2"));
        final MyWrongQueActivity drill = drill(wrong, "subjectId=1&sectionId=111");
        waitFor("question 1", () -> text(drill, R.id.test_start_que_title).contains("左心衰竭最早出现的症状是"));
        // Three seconds pass before the first answer, which is why the timer reads 00:03 below.
        later(3000);
        touch(drill.findViewById(R.id.test_item_a), 0);
        // A is 101's right answer, so option A gets the right-answer shape.
        assertEquals(R.drawable.shape_test_select_item_right, look(drill.findViewById(R.id.test_sel_a)));
        // the control bar shows the time spent
        assertEquals("00:03", text(drill, R.id.study_time));

        // Touching again with -150 is what brings question 2, as the wait that follows shows.
        touch(drill.findViewById(R.id.test_item_a), -150);
        waitFor("question 2", () -> text(drill, R.id.test_start_que_title).contains("急性左心衰竭"));
        touch(drill.findViewById(R.id.test_item_b), 0);
        // B is wrong for 102, so B is marked wrong, while the right option C is marked right and
        // its explanation is shown.
        assertEquals(R.drawable.shape_test_select_item_wrong, look(drill.findViewById(R.id.test_sel_b)));
        assertEquals(R.drawable.shape_test_select_item_right, look(drill.findViewById(R.id.test_sel_c)));
        assertTrue(drill.findViewById(R.id.test_start_c_resolve).isShown());

        later(2100);
        click(drill, R.id.datika);
        WrongTestCardActivity card = follow(drill, WrongTestCardActivity.class);
        later(100);
        View list = card.findViewById(R.id.test_card_recyclerview);
        // The card cells keep this redo's results: cell 1 is right and cell 2 is wrong.
        assertEquals(R.drawable.shape_test_card_right_item, look(find(list, "1")));
        assertEquals(R.drawable.shape_test_card_wrong_item, look(find(list, "2")));
        find(list, "1").performClick();
        // The card's result is handed to the drill by hand. The drill then goes back to question
        // 1, and its number icon reads "1".
        shadowOf(drill).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        waitFor("question 1 again", () -> text(drill, R.id.test_start_que_title).contains("左心衰竭最早出现的症状是"));
        assertEquals("1", text(drill, R.id.zhenti_que_num_icon));

        // 101, answered right, has left the wrong list
        reply = groups();
        // count 1 with no count 2 left means 101, now answered right, is gone and 102 stays.
        assertTrue(reply, reply.contains("\"count\":1,"));
        assertFalse(reply, reply.contains("\"count\":2"));
    }

    @Test
    public void chapterWithNoWrongQuestionsClosesTheDrill() {
        WrongAnswerActivity wrong = wrongAnswers();
        // Section 112 has no wrong questions, so the drill finishes itself with the toast 获取题目失败.
        final MyWrongQueActivity drill = drill(wrong, "subjectId=1&sectionId=112");
        waitFor("the empty list", () -> drill.isFinishing());
        assertEquals("获取题目失败", latestToast());
    }
}
