/*
 * Checks two home screens that host local HTML pages in a WebView. For each, it checks the page
 * URL loaded, the JSON the app returns when the page makes a request through the bridge, and the
 * native activity started when the page follows a link. The request and link helpers come from
 * HomeTest.
 */
package com.priralia.medicine.moudle.home;

import android.webkit.WebView;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.test.wrong.MyWrongQueActivity;
import com.priralia.medicine.moudle.test.TestSimulationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wrong-answer and mock-exam list pages: their data from the server, their links to the native screens. */
@RunWith(RobolectricTestRunner.class)
public class WebListsTest extends HomeTest {

    @Test
    public void wrongAnswerPageListsMyWrongChapterAndOpensItsDrill() {
        home();
        // Runs before the wrong-answer list is opened, so that whatever it records is in place
        // when the page queries the server.
        practise();
        WrongAnswerActivity wrong = open(R.id.rl_wrong_answer, WrongAnswerActivity.class);
        WebView web = (WebView) wrong.findViewById(R.id.my_wrong_que);
        assertEquals("file:///android_asset/my_wrong_question.html?", shadowOf(web).getLastLoadedUrl());
        String reply = request(web, "eLearning", "LpStudentWrongQuestion", "s_wrong_question_group", "");
        // Passing reply as the message prints the whole JSON on failure. The match depends on the
        // exact key order and the absence of spaces.
        assertTrue(reply, reply.contains("\"sectionName\":\"消化性溃疡\",\"count\":1"));
        // The drill link's query string must reach the pageInfo extra unchanged, here
        // subjectId=2&sectionId=311.
        link(web, "file:///android_asset/my_wrong_test.html?subjectId=2&sectionId=311");
        MyWrongQueActivity drill = follow(wrong, MyWrongQueActivity.class);
        assertEquals("subjectId=2&sectionId=311", ((com.priralia.medicine.utils.PageInfo)
                drill.getIntent().getSerializableExtra("pageInfo")).getPageParam());
    }

    @Test
    public void mockExamPageListsPapersOfTheSubjectAndOpensOne() {
        home();
        SimulationActivity mock = open(R.id.rl_simulation, SimulationActivity.class);
        WebView web = (WebView) mock.findViewById(R.id.quanzhenmoni_list);
        // The loaded URL carries subject=2, and the reply must list only that subject's papers:
        // the assistant-physician paper is present and the physician one is absent.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/test_index_spot.html?subject=2"));
        String reply = request(web, "eLearning", "LpTest", "p_paper_list", "type=mock");
        assertTrue(reply, reply.contains("临床执业助理医师全真模拟卷（一）"));
        assertTrue(reply, !reply.contains("临床执业医师全真模拟卷（一）"));
        link(web, "file:///android_asset/test_index.html?subjectId=2&paperId=2");
        follow(mock, TestSimulationActivity.class);
    }
}
