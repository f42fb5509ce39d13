/*
 * Drives a cold start under Robolectric from SplashActivity to the guide and on to the login
 * screen, printing each screen's text along the way. The start, follow and screen helpers come
 * from AppTest. The main looper is advanced by hand, so delayed navigation runs only when the test
 * lets it.
 */
package com.priralia.medicine.moudle.splash;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * First start from the launcher: the guide, then the login screen. Run alone it is the README's
 * start command, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest extends AppTest {

    @Test
    public void launcherShowsGuideThenLogin() {
        SplashActivity splash = start(SplashActivity.class);
        LoadActivity guide = follow(splash, LoadActivity.class);
        System.out.println("== " + guide.getClass().getSimpleName() + "\n" + screen(guide));
        // The guide page is tapped (it would move on by itself after 3 s): one login screen opens.
        ((ViewGroup) guide.findViewById(R.id.load_viewPager)).getChildAt(0).performClick();
        // Idling 3 s also lets the guide's own timer fire, so the null check below shows that the
        // tap and the timer together start only one activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertNull(shadowOf(guide).getNextStartedActivity());
        LoginActivity login = start(next);
        String shown = screen(login);
        System.out.println("== " + login.getClass().getSimpleName() + "\n" + shown);
        assertNotNull(login.findViewById(R.id.et_login_username));
        assertNotNull(login.findViewById(R.id.et_login_pwd));
        // The assertion message is the whole screen text, so a failure shows what was displayed
        // instead of 登录.
        assertTrue(shown, shown.contains("登录"));
    }
}
