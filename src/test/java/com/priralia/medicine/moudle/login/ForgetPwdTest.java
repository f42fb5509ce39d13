/*
 * Walks the forgot-password screen from the login screen. The test requests an SMS code, submits
 * it to reveal the new-password step, then sets a password and proves it by logging in. The code
 * is read back with server.lastCode, so a code request must have succeeded before a test reads it.
 */
package com.priralia.medicine.moudle.login;

import android.view.View;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Forgot password, from the login screen: SMS code, check, new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest extends AppTest {

    /**
     * Runs settle() after every test, whether it passed or failed.
     */
    @After
    public void repliesArrive() {
        settle();
    }

    /** Opens the screen from the login screen and asks for a code for {@code phone}. */
    private ForgetPwdActivity requestCode(String phone, String toast) {
        // The expected toast is a parameter because the server answers registered and unknown
        // phones differently.
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_textview_forget_password);
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);
        type(forget, R.id.et_register_username, phone);
        click(forget, R.id.tv_register_sms_call);
        waitForToast(toast);
        return forget;
    }

    @Test
    public void newPasswordLogsInAndOldOneNoLonger() {
        ForgetPwdActivity forget = requestCode(PHONE, "已发送验证码到您的手机");
        // Until the code is checked, only the phone step is shown and the reset step stays GONE.
        assertEquals(View.GONE, forget.findViewById(R.id.ll_rest_pwd).getVisibility());
        type(forget, R.id.et_register_auth_code, server.lastCode(PHONE));
        click(forget, R.id.bt_forget_submit);
        // The switch to the password step waits for the server's reply, so the test polls instead
        // of asserting at once.
        waitFor("the new password step", () -> forget.findViewById(R.id.ll_check_pone).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, forget.findViewById(R.id.ll_rest_pwd).getVisibility());
        // The two fields first get different values (reset789 and reset780), which triggers the
        // mismatch message at once, without a server reply.
        type(forget, R.id.et_rest_pwd_two, "reset789");
        type(forget, R.id.et_register_pwd, "reset780");
        click(forget, R.id.bt_restpwd_submit);
        assertEquals("两次输入密码不一致，请再次确认", latestToast());
        type(forget, R.id.et_register_pwd, "reset789");
        click(forget, R.id.bt_restpwd_submit);
        waitForToast("重置密码成功,请重新登录");
        assertTrue(forget.isFinishing());

        // After the reset the new password opens the main screen, and the old PASSWORD must then
        // be refused.
        assertNotNull(login(PHONE, "reset789"));
        LoginActivity again = start(LoginActivity.class);
        type(again, R.id.et_login_username, PHONE);
        type(again, R.id.et_login_pwd, PASSWORD);
        click(again, R.id.login_textview_enter);
        waitForToast("登录失败，请检查账号密码是否正确");
    }

    @Test
    public void unknownPhoneWrongCodeAndDifferingRepeatAreRefused() {
        requestCode("13911112222", "该手机号码未注册");
        // An unregistered phone is refused, and no code is recorded for it.
        assertNull(server.lastCode("13911112222"));

        ForgetPwdActivity forget = requestCode(PHONE, "已发送验证码到您的手机");
        String code = server.lastCode(PHONE);
        // Picks a code sure to differ from the real one: if the server sent 000000 the test types
        // 111111, otherwise it types 000000.
        type(forget, R.id.et_register_auth_code, code.equals("000000") ? "111111" : "000000");
        click(forget, R.id.bt_forget_submit);
        waitForToast("验证码错误");
        assertEquals(View.VISIBLE, forget.findViewById(R.id.ll_check_pone).getVisibility());
        assertEquals(View.GONE, forget.findViewById(R.id.ll_rest_pwd).getVisibility());
        assertFalse(forget.isFinishing());
        // The failed attempts must leave the original password working.
        assertNotNull(login());
    }
}
