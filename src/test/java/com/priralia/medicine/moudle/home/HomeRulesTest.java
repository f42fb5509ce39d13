/*
 * Checks Home entries whose outcome depends on the student's state: no practice record, no
 * lessons, and practice resumed offline from values kept in preferences. Each test starts from
 * home(); the offline case first builds a server record with practise(), then cuts the network and
 * drives the entry through the preference values one case at a time.
 */
package com.priralia.medicine.moudle.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.topic.ThinkTankMainActivity;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home entries whose outcome depends on the student's state: practice record, network, lessons. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest extends HomeTest {

    @Test
    public void withoutPracticeOrLessonsEntriesOnlyTellTheUser() {
        home();
        click(main, R.id.continue_test);
        assertEquals("您还没做题记录哦，快去真题试试吧", latestToast());
        // started() returning null proves the entry only showed a toast and launched nothing.
        assertNull(started(main, ThinkTankMainActivity.class));
        click(main, R.id.tingke);
        assertTrue(screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("还没老师发布课程哦"));
    }

    @Test
    public void offlineContinueUsesThePlaceSavedOnThePhone() {
        home();
        practise();
        home();
        waitFor("the practice count", () -> screen(main).contains("继续上次练习\t\t1"));
        // Without active network info the entry reads testLastOffset, testContinueParam and
        // isTestEnd from preferences instead of asking the server.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // An empty saved offset counts as no record at all.
        PreferencesUtils.putString(main, "testLastOffset", "");
        click(main, R.id.continue_test);
        assertEquals("您还没有答题记录", latestToast());

        PreferencesUtils.putString(main, "testLastOffset", "3");
        PreferencesUtils.putString(main, "testContinueParam", "subjectId=2&year=2016&studentTestId=1");
        // With isTestEnd true the saved place is refused even though an offset and params are
        // stored.
        PreferencesUtils.putBoolean(main, "isTestEnd", true);
        click(main, R.id.continue_test);
        assertEquals("上次作答已全部完成，请重新选择试题", latestToast());
        assertNull(started(main, ThinkTankMainActivity.class));

        PreferencesUtils.putBoolean(main, "isTestEnd", false);
        click(main, R.id.continue_test);
        Intent resume = started(main, ThinkTankMainActivity.class);
        // The saved offset travels as the offset extra and the saved params inside the PageInfo,
        // so the practice screen resumes at offset 3 of that paper.
        assertEquals("3", resume.getStringExtra("offset"));
        assertEquals("subjectId=2&year=2016&studentTestId=1", ((PageInfo) resume.getSerializableExtra("pageInfo")).getPageParam());
    }
}
