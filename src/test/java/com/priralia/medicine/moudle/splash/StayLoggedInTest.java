/*
 * Checks the start of a user who has already logged in. SplashActivity either reaches MainActivity
 * or, when the test server has ended the session, reaches LoginActivity with an expiry toast.
 * Before each test, login() stores a session and the guide flag is set so the guide is skipped.
 */
package com.priralia.medicine.moudle.splash;

import android.os.Looper;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.moudle.login.LoginActivity;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A later start from the launcher, after a login: Splash, SNS synch with the saved securityDog. */
@RunWith(RobolectricTestRunner.class)
public class StayLoggedInTest extends AppTest {

    @After
    public void repliesArrive() {
        // Runs after every test so that replies still in flight are handled before the test ends.
        settle();
    }

    @Before
    public void loggedInBefore() {
        login();
        SPUtils.getInstance().put("boolean", true); // the first-run guide was seen
    }

    private SplashActivity launch() {
        SplashActivity splash = start(SplashActivity.class);
        // Advances main-looper time by 2 s so that work the splash posts with a delay up to that
        // length can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return splash;
    }

    @Test
    public void savedSessionGoesStraightToMainScreen() {
        SplashActivity splash = launch();
        waitForNext(splash, MainActivity.class);
        assertNull(started(splash, LoginActivity.class));
    }

    @Test
    public void endedSessionGoesToLoginWithMessage() {
        // expireSessions returns how many sessions it ended, so exactly 1 means the session saved
        // by login() for PHONE is now invalid.
        assertEquals(1, server.expireSessions(PHONE));
        SplashActivity splash = launch();
        waitForNext(splash, LoginActivity.class);
        assertEquals("登录已过期，请重新登录", latestToast());
        // Checks that the ended session does not also open the main screen.
        assertNull(started(splash, MainActivity.class));
    }
}
