/*
 * Exercises the main screen's tab bar. Selecting a tab should show its fragment, found by using
 * the fragment's class name as its tag. The fourth tab only raises a notice and leaves Home
 * showing. Alerts are read by walking the view tree of every shown dialog that is still showing.
 * The second test ends the account's sessions on the server before selecting a tab, so the tab's
 * check meets an expired session and the alert's button leads back to login.
 */
package com.priralia.medicine.moudle.main;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.answer.AnswerFragment;
import com.priralia.medicine.moudle.home.HomeFragment;
import com.priralia.medicine.moudle.login.LoginActivity;
import com.priralia.medicine.moudle.topic.ZhenTiyearsFragment;
import com.priralia.medicine.moudle.user.UserFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The main screen's five tabs, and the session check each fragment runs when it shows. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AppTest {

    /**
     * The ended-session alert text: the first test asserts it never appears, and the second waits
     * for it.
     */
    private static final String EXPIRED = "登录已过期，请重新登录";

    @After
    public void repliesArrive() {
        settle();
    }

    /**
     * Selects the tab at index and runs pending main-looper work. A null class skips the lookup
     * and returns null, which is used for the tab that has no fragment.
     */
    private static Fragment select(MainActivity main, int index, Class<?> fragment) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(index).select();
        idle();
        return fragment == null ? null : main.getSupportFragmentManager().findFragmentByTag(fragment.getName());
    }

    /** The texts of every dialog shown so far that is still showing. */
    private static String dialogs() {
        // Dismissed dialogs stay in getShownDialogs, so the isShowing filter keeps stale alerts
        // out of the text.
        StringBuilder sb = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                texts(d.getWindow().getDecorView(), sb);
            }
        }
        return sb.toString();
    }

    /**
     * Walks the tree depth first, adding each TextView's text and a newline. Only ViewGroups are
     * descended, so a TextView subclass such as a button is read but never searched inside.
     */
    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    @Test
    public void tabsOpenTheirFragmentsAndFriendsTabAlerts() {
        MainActivity main = login();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            names.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.text)).getText().toString());
        }
        // Every tab must have a non-empty label; the list is printed on failure.
        assertFalse(names.toString(), names.contains(""));

        Class<?>[] fragments = {HomeFragment.class, ZhenTiyearsFragment.class, AnswerFragment.class, null,
                UserFragment.class};
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).isVisible());
        // The order 1, 2, 4, 0 visits every fragment tab and ends back on Home. It skips 3, whose
        // entry in fragments is null.
        for (int i : new int[]{1, 2, 4, 0}) {
            Fragment f = select(main, i, fragments[i]);
            assertNotNull(names.get(i), f);
            assertTrue(names.get(i), f.isVisible());
        }
        // Settling lets the session checks started by the tabs answer before the dialogs are read.
        settle();
        assertFalse(dialogs(), dialogs().contains(EXPIRED));

        select(main, 3, null);
        // The fourth tab shows the friends-in-testing notice while Home stays the visible
        // fragment.
        assertTrue(dialogs(), dialogs().contains("好友功能正在内测中，敬请期待"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).isVisible());
    }

    @Test
    public void endedSessionOnATabSendsBackToLogin() {
        MainActivity main = login();
        // Sessions are ended on the server after login, so the User tab's check gets the expired
        // reply.
        server.expireSessions(PHONE);
        select(main, 4, UserFragment.class);
        waitFor("the expired-session alert", () -> dialogs().contains(EXPIRED));
        // Clicks the re-login button in every showing dialog that has one, without assuming which
        // dialog holds it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View button = d.isShowing() ? find(d.getWindow().getDecorView(), "重新登录") : null;
            if (button != null) {
                button.performClick();
            }
        }
        idle();
        assertNotNull(started(main, LoginActivity.class));
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the first TextView, in depth-first order, whose text equals text exactly, or null
     * when there is none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
