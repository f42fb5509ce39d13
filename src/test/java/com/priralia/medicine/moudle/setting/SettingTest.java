/*
 * Tests changing the password and logging out from Settings. The password tests go through the
 * app, then prove the result by logging in again. The logout test rebuilds the session's Cookie
 * header from the app's persisted cookie store and calls the local server directly with OkHttp.
 * This shows the same cookie is accepted before logout and refused after. It also shows the stored
 * securityDog no longer syncs a session.
 */
package com.priralia.medicine.moudle.setting;

import android.support.design.widget.TabLayout;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.http.PersistentCookieStore;
import com.priralia.medicine.moudle.login.LoginActivity;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Settings, reached from the User tab: change password and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTest {

    @After
    public void repliesArrive() {
        settle();
    }

    /**
     * Tab 4 shows the User fragment that holds the Settings row, and idle() lets it attach before
     * the click.
     */
    private SettingActivity openSettings(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        idle();
        click(main, R.id.ll_setting);
        return follow(main, SettingActivity.class);
    }

    private ModifyPwdActivity openModifyPwd() {
        SettingActivity settings = openSettings(login());
        click(settings, R.id.rl_modify_pwd);
        return follow(settings, ModifyPwdActivity.class);
    }

    /**
     * The first argument goes into et_rest_pwd_two and the second into et_register_pwd, and the
     * submit button is tapped without waiting.
     */
    private void submit(ModifyPwdActivity modify, String password, String repeat) {
        type(modify, R.id.et_rest_pwd_two, password);
        type(modify, R.id.et_register_pwd, repeat);
        click(modify, R.id.bt_restpwd_submit);
    }

    /** Logs in on a fresh login screen and waits for the failure message. */
    private void loginFails(String password) {
        // A fresh LoginActivity is started each time.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_username, PHONE);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.login_textview_enter);
        waitForToast("登录失败，请检查账号密码是否正确");
    }

    @Test
    public void changedPasswordWorksAtNextLogin() {
        ModifyPwdActivity modify = openModifyPwd();
        submit(modify, "changed42", "changed42");
        waitForToast("修改成功");
        assertTrue(modify.isFinishing());
        assertNotNull(login(PHONE, "changed42"));
        // The old PASSWORD must now fail.
        loginFails(PASSWORD);
    }

    @Test
    public void differingOrShortRepeatIsRefused() {
        ModifyPwdActivity modify = openModifyPwd();
        submit(modify, "changed42", "changed43");
        assertEquals("两次输入密码不一致，请检查", latestToast());
        // Five characters fall below the minimum length the message asks for, and the screen stays
        // open.
        submit(modify, "abcde", "abcde");
        assertEquals("密码设置过于简单，为了你账号的安全请设置长度为6位以上的密码", latestToast());
        assertFalse(modify.isFinishing());
        assertNotNull(login());
    }

    @Test
    public void logoutReturnsToLoginAndServerRefusesOldSession() throws IOException {
        SettingActivity settings = openSettings(login());
        String securityDog = PreferencesUtils.getString(settings, "securityDog");
        // A second store over the same context reads the cookies the app persisted at login.
        PersistentCookieStore store = new PersistentCookieStore(settings);
        store.setSupportContextPath(true);
        // Cookies are joined as name=value; pairs, the form of a Cookie request header, with the
        // trailing separator left in.
        StringBuilder cookies = new StringBuilder();
        for (Cookie c : store.get(HttpUrl.parse(url("/SNS/MsgHdr/UserMain/u_is_login")))) {
            cookies.append(c.name()).append('=').append(c.value()).append("; ");
        }
        assertTrue(post("/SNS/MsgHdr/UserMain/u_is_login", "", cookies.toString()).contains("\"success\":true"));

        click(settings, R.id.logout);
        waitForNext(settings, LoginActivity.class);
        assertFalse(PreferencesUtils.getBoolean(settings, "isLogin"));
        assertEquals("", PreferencesUtils.getString(settings, "securityDog"));
        assertTrue(post("/SNS/MsgHdr/UserMain/u_is_login", "", cookies.toString()).contains("\"success\":false"));
        // The securityDog saved before logout must no longer sync; the reply mentions a session
        // (会话).
        assertTrue(post("/SNS/MsgHdr/SSO/synch", "sd=" + securityDog, null).contains("会话"));
    }

    /**
     * Every direct call goes to the local server on AppTest's PORT.
     */
    private static String url(String path) {
        return "http://localhost:" + PORT + path;
    }

    /**
     * Posts a form-encoded body, with a Cookie header only when cookie is non-null, and returns
     * the body as text. Try-with-resources closes the response. A new OkHttpClient has no cookie
     * jar, so only the header given here is sent.
     */
    private static String post(String path, String body, String cookie) throws IOException {
        Request.Builder request = new Request.Builder().url(url(path))
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), body));
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
