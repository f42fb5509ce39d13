/*
 * Tests WeChat login with the WeChat SDK's own message classes, while the test stands in for the
 * WeChat app. Without the WeChat app, the login tap gives a toast and starts no activity. answer()
 * builds a SendAuth.Resp the way WeChat would, sends it through MMessageActV2 to this package and
 * starts the intent that comes out, so WXEntryActivity handles it as a real reply. An OK answer
 * must reach MainActivity and store the login preferences; a cancelled or denied answer closes the
 * entry with its message. The @After method calls settle() after every test.
 */
package com.priralia.medicine.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.login.LoginActivity;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.PreferencesUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login: the real WeChat SDK; the test plays the WeChat app's part. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryTest extends AppTest {

    @After
    public void repliesArrive() {
        settle();
    }

    @Test
    public void withoutWeChatAppLoginSaysNotInstalled() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_login_options);
        assertEquals("您还没安装微信,请先安装微信", latestToast());
        // An empty queue shows the login tap started no activity at all, so nothing was handed to
        // WeChat.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Sends the app's WXEntryActivity the authorization answer, the way the WeChat app does. */
    private WXEntryActivity answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "App";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        // send must report success; Robolectric only records the intent it starts, so the next
        // line takes that intent and starts it by hand.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // the WeChat app marks what it sends with its token
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        return start(intent);
    }

    @Test
    public void authorizedAnswerLogsInToMainScreen() {
        start(LoginActivity.class);
        // The code is a made-up string; only the stored userId's leading o is checked, not a fixed
        // value.
        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, "wx-auth-code-1");
        MainActivity main = waitForNext(entry, MainActivity.class);
        assertTrue(entry.isFinishing());
        assertTrue(PreferencesUtils.getBoolean(main, "isWeiXinLogin"));
        assertTrue(PreferencesUtils.getString(main, "userId").startsWith("o"));
    }

    @Test
    public void cancelledOrDeniedAnswerClosesWithMessage() {
        // Cancel and denial carry no authorization code, so null is passed for both, and the same
        // entry type is started twice in one test.
        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("微信授权取消", latestToast());
        assertTrue(entry.isFinishing());
        entry = answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("微信授权失败，请稍后再试", latestToast());
        assertTrue(entry.isFinishing());
    }
}
