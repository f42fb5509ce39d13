/*
 * Opens feedback through Settings from the User tab and checks what reaches the server. Typed text
 * is submitted and then read back with server.lastReport. Text of spaces only is refused on the
 * device.
 */
package com.priralia.medicine.moudle.setting;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.user.FaceBackActivity;
import com.priralia.medicine.moudle.user.UserTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** 意见反馈 from Settings. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends UserTest {

    private FaceBackActivity feedback() {
        userTab();
        SettingActivity settings = open(R.id.ll_setting, SettingActivity.class);
        click(settings, R.id.rl_face_back);
        return follow(settings, FaceBackActivity.class);
    }

    @Test
    public void typedTextReachesTheServer() {
        final FaceBackActivity feedback = feedback();
        type(feedback, R.id.suggestion, "解析里的图片太小，看不清");
        click(feedback, R.id.tv_right);
        // The screen finishes after the server's reply, so finishing is the signal to check the
        // toast and the recorded report.
        waitFor("the reply", feedback::isFinishing);
        assertEquals("我们已经收到您的反馈，我们会及时跟进，感谢您的使用", latestToast());
        assertEquals("解析里的图片太小，看不清", server.lastReport());
    }

    @Test
    public void emptyTextShowsTheAppsMessage() {
        FaceBackActivity feedback = feedback();
        // Three spaces count as empty, so the screen stays open and no report is recorded.
        type(feedback, R.id.suggestion, "   ");
        click(feedback, R.id.tv_right);
        assertEquals("请输入投诉或建议内容", latestToast());
        assertFalse(feedback.isFinishing());
        assertNull(server.lastReport());
    }
}
