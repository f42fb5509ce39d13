/*
 * Tests the home screen's continue button, which reopens the last paper. Online, after questions 1
 * and 2 are answered, the home tip ends in 2 and continuing opens question 3. Offline, the paper
 * kept in ACache under "203" reopens at the question after the saved one.
 */
package com.priralia.medicine.moudle.topic;

import android.content.Context;
import android.net.ConnectivityManager;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.simplecache.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResumePracticeTest extends PaperTest {

    @Test
    public void homeContinuesAtTheFirstUnansweredQuestion() {
        ThinkTankMainActivity paper = openPaper("subjectId=2&year=2017");
        choose(paper, R.id.test_item_a);
        next(paper);
        waitForQuestion(paper, 2);
        choose(paper, R.id.test_item_b);
        close(paper);

        final MainActivity home = start(MainActivity.class);
        // The tip ends with the number of the last question answered.
        waitFor("the last practice", () -> text(home, R.id.last_num_tips).endsWith("2"));
        click(home, R.id.continue_test);
        waitForQuestion(follow(home, ThinkTankMainActivity.class), 3);
    }

    @Test
    public void offlineHomeContinuesTheKeptPaperAtTheSavedQuestion() {
        final ThinkTankMainActivity paper = openPaper("subjectId=2&year=2017");
        // The offline case below needs this cache entry, so the test waits until the paper has
        // been written.
        waitFor("the paper kept for offline use", () -> ACache.get(paper).getAsString("203") != null);
        choose(paper, R.id.test_item_a);
        close(paper);

        final MainActivity home = start(MainActivity.class);
        waitFor("the last practice", () -> text(home, R.id.last_num_tips).endsWith("1"));
        // A null active network makes the app see no connection, so continuing must use the cached
        // paper.
        shadowOf((ConnectivityManager) paper.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(home, R.id.continue_test);
        waitForQuestion(follow(home, ThinkTankMainActivity.class), 2);
    }
}
