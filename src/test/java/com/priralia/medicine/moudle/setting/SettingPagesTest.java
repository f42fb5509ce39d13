/*
 * Opens each plain Settings page in turn from one Settings screen and asserts a text that page
 * shows.
 */
package com.priralia.medicine.moudle.setting;

import android.app.Activity;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.user.UserTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plain pages of Settings open with their titles. */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest extends UserTest {

    @Test
    public void messageMajorIntroductionPersonalAndAboutPagesOpen() {
        userTab();
        SettingActivity settings = open(R.id.ll_setting, SettingActivity.class);
        // Each row holds the view id to click, the activity expected to start and a text that page
        // must show; the About page is checked by its version line.
        Object[][] rows = {
                {R.id.rl_message, MessageSettingActivity.class, "消息开关"},
                {R.id.rl_major_setting, MajorSettingActivity.class, "专业设置"},
                {R.id.rl_functional_introduction, FunctionIntroductionActivity.class, "功能介绍"},
                {R.id.rl_person_setting, PersonSettingActivity.class, "个人信息设置"},
                {R.id.rl_about_us, AboutActivity.class, "版本 1.0"}};
        for (Object[] row : rows) {
            // The same Settings activity is clicked for every row, and earlier pages are not
            // finished first.
            click(settings, (Integer) row[0]);
            @SuppressWarnings("unchecked")
            Activity page = follow(settings, (Class<Activity>) row[1]);
            assertShown(page, (String) row[2]);
        }
    }
}
