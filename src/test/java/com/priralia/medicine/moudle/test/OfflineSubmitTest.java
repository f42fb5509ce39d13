/*
 * Checks that answers given offline are kept and sent later. Each test opens a paper through
 * PaperTest's helpers and waits for one question's entry in the ACache. It then clears the active
 * network, answers and closes the paper, and reads what the cache holds for sending. Next it
 * restores the network, starts MainActivity and polls until the kept entries are gone. Finally it
 * reopens the paper and reads its report card to prove the server counted them. Each test saves
 * and restores the ConnectivityManager's active network itself.
 */
package com.priralia.medicine.moudle.test;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.moudle.topic.PaperTest;
import com.priralia.medicine.moudle.topic.ThinkTankMainActivity;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.simplecache.ACacheUtil;
import com.priralia.medicine.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineSubmitTest extends PaperTest {

    @Test
    public void answersAndStudyTimeKeptOfflineAreSentWhenTheMainScreenNextStarts() {
        ThinkTankMainActivity paper = openPaper("subjectId=2&year=2017");
        final ACache cache = ACache.get(paper);
        // The entry under key 203 must be cached before the network is cut; the kept answer later
        // refers to that key as 203:B.
        waitFor("the paper kept for offline use", () -> cache.getAsString("203") != null);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the real active network to put back later; setting null makes the app see no
        // connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        choose(paper, R.id.test_item_a);
        next(paper);
        waitForQuestion(paper, 2);
        choose(paper, R.id.test_item_b);
        after(20500);
        // close runs pause, stop and destroy on the paper; after that the cache must hold the
        // pending answers and a study time under the id that getWaitSubmitTest returns.
        close(paper);
        final String id = ACacheUtil.getWaitSubmitTest(cache);
        assertTrue(ACacheUtil.getWaitSubmitAnswer(cache, id), ACacheUtil.getWaitSubmitAnswer(cache, id).contains("203:B"));
        assertTrue(StringUtils.isNotEmpty(ACacheUtil.getStudyTime(cache, id)));

        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network restored, starting the main screen should send the kept data; waitFor
        // polls until both the answers and the time are cleared.
        final MainActivity home = start(MainActivity.class);
        after(11000);
        waitFor("the kept answers and time sent", () -> StringUtils.isEmpty(ACacheUtil.getWaitSubmitAnswer(cache, id))
                && StringUtils.isEmpty(ACacheUtil.getStudyTime(cache, id)));
        // the server counted both answers (the practice continues at question 3) and the study time
        click(home, R.id.continue_test);
        ThinkTankMainActivity again = follow(home, ThinkTankMainActivity.class);
        waitForQuestion(again, 3);
        click(again, R.id.datika);
        final TestCardActivity card = follow(again, TestCardActivity.class);
        waitFor("the report", () -> text(card, R.id.result_person_right_num).length() > 0);
        // One wrong out of the two answers, and a time of at least 20, show that both the answers
        // and the study time reached the server.
        assertEquals("做错1道", text(card, R.id.result_person_wrong_num));
        assertTrue(Integer.parseInt(text(card, R.id.result_person_test_time)) >= 20);
    }

    @Test
    public void aPaperAnsweredToItsEndOfflineKeepsTheEndAndEachAnswersTime() {
        ThinkTankMainActivity paper = openPaper("subjectId=2&year=2017");
        final ACache cache = ACache.get(paper);
        // This test waits for key 209 before it goes offline.
        waitFor("the paper kept for offline use", () -> cache.getAsString("209") != null);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Answers questions 1 to 4, choosing B only for question 2, and moves on after each one;
        // moving past the last one must mark the kept answers with isEnd=1.
        for (int n = 1; n <= 4; n++) {
            waitForQuestion(paper, n);
            choose(paper, n == 2 ? R.id.test_item_b : R.id.test_item_a);
            next(paper);
        }
        close(paper);
        final String id = ACacheUtil.getWaitSubmitTest(cache);
        assertTrue(ACacheUtil.getWaitSubmitAnswer(cache, id), ACacheUtil.getWaitSubmitAnswer(cache, id).endsWith("&isEnd=1"));

        shadowOf(cm).setActiveNetworkInfo(network);
        final MainActivity home = start(MainActivity.class);
        after(11000);
        // Only the answers are waited for here; the report is then reached through the second
        // tab's paper list rather than continue_test.
        waitFor("the kept answers sent", () -> StringUtils.isEmpty(ACacheUtil.getWaitSubmitAnswer(cache, id)));
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        ThinkTankMainActivity again = paperFrom((WebView) home.findViewById(R.id.zhenti_list_webview), "subjectId=2&year=2017");
        click(again, R.id.datika);
        final TestCardActivity card = follow(again, TestCardActivity.class);
        waitFor("the report", () -> text(card, R.id.result_person_right_num).length() > 0);
        // Exactly one wrong answer matches the single B choice among the four kept choices.
        assertEquals("做错1道", text(card, R.id.result_person_wrong_num));
        // each of the four answers took at least a second
        assertTrue(Integer.parseInt(text(card, R.id.result_person_test_time)) >= 4);
    }
}
