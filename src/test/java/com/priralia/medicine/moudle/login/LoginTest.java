/*
 * Covers password login. A successful login stores the session fields in preferences. Empty or
 * wrong input keeps the user on the login screen without setting the logged-in flag.
 */
package com.priralia.medicine.moudle.login;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Password login from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @After
    public void repliesArrive() {
        settle();
    }

    @Test
    public void rightPasswordOpensMainScreen() {
        MainActivity main = login();
        assertNotNull(main);
        assertTrue(PreferencesUtils.getBoolean(main, "isLogin"));
        assertEquals(PHONE, PreferencesUtils.getString(main, "userId"));
        // The stored userMainId for PHONE is expected to be 1001, while securityDog only has to be
        // non-empty.
        assertEquals("1001", PreferencesUtils.getString(main, "userMainId"));
        assertFalse(PreferencesUtils.getString(main, "securityDog").isEmpty());
    }

    @Test
    public void emptyFieldsAndWrongPasswordStayOnLoginScreen() {
        LoginActivity login = start(LoginActivity.class);
        // Empty fields are caught on the device with an immediate toast: the phone is checked
        // first, then the password.
        click(login, R.id.login_textview_enter);
        assertEquals("请填写手机号", latestToast());
        type(login, R.id.et_login_username, PHONE);
        click(login, R.id.login_textview_enter);
        assertEquals("请填写登录密码", latestToast());

        // A wrong password needs the server's reply, so the test waits for the toast. It then
        // checks that no main screen started and that isLogin stayed false.
        type(login, R.id.et_login_pwd, "654321");
        click(login, R.id.login_textview_enter);
        waitForToast("登录失败，请检查账号密码是否正确");
        assertNull(started(login, MainActivity.class));
        assertFalse(login.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), "isLogin"));
    }
}
