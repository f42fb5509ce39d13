/*
 * Drives registration from the login screen. The test types a phone, requests an SMS code, reads
 * the code back from the server's record, then submits code and password. The success path checks
 * the preferences written and the profile on the User tab. The error path checks each message in
 * turn, then shows the phone is still unregistered by getting a fresh code for it.
 */
package com.priralia.medicine.moudle.login;

import android.support.design.widget.TabLayout;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registering from the login screen: SMS code, then phone, code and password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTest {

    @After
    public void repliesArrive() {
        settle();
    }

    /**
     * A phone with no account on the server, unlike PHONE, which the error test shows is already
     * registered.
     */
    private static final String NEW_PHONE = "13912345678";

    private RegisterActivity openRegister() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_textview_phone_regster);
        return follow(login, RegisterActivity.class);
    }

    /** Types the phone, asks for the SMS code and returns the code the phone received. */
    private String requestCode(RegisterActivity reg, String phone) {
        // The code is read only after the sent-code toast appears. lastCode returns null for a
        // phone that was never sent one.
        type(reg, R.id.et_register_username, phone);
        click(reg, R.id.tv_register_sms_call);
        waitForToast("已发送验证码到您的手机");
        return server.lastCode(phone);
    }

    @Test
    public void newUserRegistersAndReachesMainScreen() {
        RegisterActivity reg = openRegister();
        String code = requestCode(reg, NEW_PHONE);
        assertNotNull(code);
        type(reg, R.id.et_register_auth_code, code);
        type(reg, R.id.et_register_pwd, "newpass1");
        click(reg, R.id.bt_register_submit);
        // Registration logs the user straight in, so the next activity started is the main screen.
        MainActivity main = waitForNext(reg, MainActivity.class);
        assertEquals(NEW_PHONE, PreferencesUtils.getString(main, "userId"));
        assertTrue(PreferencesUtils.getBoolean(main, "isLogin"));
        // the id the discussion screens compare with the author's, to offer 删除 on my posts
        assertTrue(PreferencesUtils.getString(main, "userMainId").matches("\\d+"));
        // the User tab shows no "null" for the fields not filled in yet
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        waitFor("the profile", () -> screen(main).contains("139****5678"));
        assertFalse(screen(main), screen(main).contains("null"));
        // the new account logs in with its password
        assertNotNull(login(NEW_PHONE, "newpass1"));
    }

    @Test
    public void mistakesShowTheirMessageAndRegisterNothing() {
        RegisterActivity reg = openRegister();
        // A seven-digit number fails the local format check, so no code is recorded for it.
        type(reg, R.id.et_register_username, "1391234");
        click(reg, R.id.tv_register_sms_call);
        assertEquals("请输入正确的手机号码", latestToast());
        assertNull(server.lastCode("1391234"));
        // a phone that already has an account: the server's message is shown
        type(reg, R.id.et_register_username, PHONE);
        click(reg, R.id.tv_register_sms_call);
        waitForToast("该手机号码已注册");

        // Missing code, wrong code and a three-letter password each give their own toast at once,
        // checked in that order.
        String code = requestCode(reg, NEW_PHONE);
        type(reg, R.id.et_register_pwd, "newpass1");
        click(reg, R.id.bt_register_submit);
        assertEquals("请输入短信验证码", latestToast());
        // Chooses a code sure to differ from the real one, as in the forgot-password test.
        type(reg, R.id.et_register_auth_code, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.bt_register_submit);
        assertEquals("验证码错误", latestToast());
        type(reg, R.id.et_register_auth_code, code);
        type(reg, R.id.et_register_pwd, "abc");
        click(reg, R.id.bt_register_submit);
        assertEquals("您的密码过于简单！", latestToast());
        assertNull(started(reg, MainActivity.class));
        // nothing was registered: the phone can still ask for a registration code
        requestCode(reg, NEW_PHONE);
    }
}
