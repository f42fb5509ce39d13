/*
 * Handles callbacks from the WeChat SDK. A share result shows a toast and closes the activity,
 * while a granted auth code starts a chain of four server calls. Each call is made from the
 * previous one's success callback: the code is exchanged for an openId, a security code is
 * fetched, the SSO login is posted, and the eLearning session is synchronised. The busType and
 * seoCode fields carry the security code from the second step into the third. On final success the
 * stored login flags lead into MainActivity.
 */
package com.priralia.medicine.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.LoginEntity;
import com.priralia.medicine.entities.SecurityCodeEntity;
import com.priralia.medicine.entities.WeiXinLoginEntity;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    private IWXAPI api;

    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    /**
     * Set by getSecurityCode's success callback and read by onLogin; both stay null until that
     * callback runs.
     */
    private String busType;
    private String seoCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("WX_APP_ID");
        // handleIntent parses the intent and dispatches requests to onReq and responses to onResp,
        // with this activity as the handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch before that intent is parsed.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests started from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // The two instanceof checks are independent, so any other response type falls through
        // without finishing the activity.
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp newResp = (SendAuth.Resp) baseResp;
            if (newResp.errCode == BaseResp.ErrCode.ERR_OK) {
                //用户同意
                String code = newResp.code;
                // Only this granted branch keeps the activity open, and the auth code is the only
                // value passed into the login chain.
                reqestWXLogin(code);
            } else if (newResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                //用户拒绝授权
                ToastUtils.showShort("微信授权失败，请稍后再试");
                finish();
            } else if (newResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                //用户取消
                ToastUtils.showShort("微信授权取消");
                finish();
            } else {
                //用户其他情况
                ToastUtils.showShort("微信授权失败，请稍后再试");
                finish();
            }
        }
        // Every share result, including success, ends with a toast and finish().
        if (baseResp instanceof SendMessageToWX.Resp) {
            SendMessageToWX.Resp resp = (SendMessageToWX.Resp) baseResp;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.showShort("分享成功");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort("取消分享");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    ToastUtils.showShort("分享失败");
                    finish();
                    break;
                default:
                    ToastUtils.showShort("分享出错");
                    finish();
                    break;
            }
        }
    }

    /**
     * 请求微信后台登录
     */
    private void reqestWXLogin(String code) {
        // Step one exchanges the auth code for the user's WeChat identity; any failure closes the
        // activity.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        okHttpHelper.doPost("http://app.medicine.example/SNS/MsgHdr/WeiXin/do_auto_login", map, new SpotsCallBack<WeiXinLoginEntity>(this, "正在登录...") {
            @Override
            public void onSuccess(Response response, WeiXinLoginEntity weiXinLoginEntity) {
                // The super call keeps the base callback's own handling before the branch below
                // runs.
                super.onSuccess(response, weiXinLoginEntity);
                if (weiXinLoginEntity != null && weiXinLoginEntity.isSuccess()) {
                    // The openId is passed as both arguments, so onLogin sends it as both the
                    // userId and the password.
                    getSecurityCode(weiXinLoginEntity.getObject().getOpenId(), weiXinLoginEntity.getObject().getOpenId());
                } else {
                    ToastUtils.showShort("系统异常");
                    finish();
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);
                ToastUtils.showShort("网络连接异常");
                finish();
            }
        });
        }

        /**
         * 获取验证码
         */
    private void getSecurityCode(String userId,String psw) {
        // Step two does not send userId or psw; they are only forwarded to onLogin once the
        // security code arrives.
        HashMap<String, String> map = new HashMap<>();
        // The request always asks for busType login, but the busType stored afterwards is the one
        // the server returns.
        map.put("busType", "login");
        okHttpHelper.doPost("http://app.medicine.example/SNS/MsgHdr/SSO/gen_sec_code", map, new SpotsCallBack<SecurityCodeEntity>(this, "正在登录...") {
            @Override
            public void onSuccess(Response response, SecurityCodeEntity securityCodeEntity) {
                super.onSuccess(response, securityCodeEntity);
                if (securityCodeEntity != null && securityCodeEntity.isSuccess()) {
                    if (securityCodeEntity.getObject() == null) {
                        // From this step on, failures only show a toast and leave the activity
                        // open, unlike step one, which calls finish().
                        ToastUtils.showShort("网络异常，请检查网络链接");
                    } else {
                        // These fields must be set before onLogin runs, because onLogin reads them
                        // instead of taking them as arguments.
                        busType = securityCodeEntity.getObject().getBusType();
                        seoCode = securityCodeEntity.getObject().getSecCode();
                        onLogin(userId,psw);
                    }
                } else {
                    ToastUtils.showShort("系统异常");
                }
            }
            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);
                ToastUtils.showShort("网络异常，请检查网络链接");
            }
        });
    }

    private void onLogin(String userId,String psw) {
        // Step three posts the credentials together with the busType and validation code saved by
        // getSecurityCode.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", userId);
        hashMap.put("password", psw);
        hashMap.put("busType", busType);
        hashMap.put("validateCode", seoCode);

        okHttpHelper.doPost("https://app.medicine.example/SNS/MsgHdr/SSO/login", hashMap, new SpotsCallBack<LoginEntity>(this, "正在获取个人信息...") {
            @Override
            public void onSuccess(Response response, LoginEntity loginEntity) {
                super.onSuccess(response, loginEntity);
                if (loginEntity != null) {
                    if (loginEntity.getObject() == null) {
                        ToastUtils.showShort("登录失败，请检查账号密码是否正确");

                    } else {
                        // Login counts as successful only when userId and securityDog are both
                        // non-empty; a missing value shows the same toast as a null object.
                        if ((!StringUtils.isEmpty(loginEntity.getObject().getUserId())) && (!StringUtils.isEmpty(loginEntity.getObject().getSecurityDog()))) {
                            // The login flags and ids are saved before the eLearning sync, so they
                            // stay stored even if that sync fails.
                            PreferencesUtils.putBoolean(getApplicationContext(), "isWeiXinLogin", true);
                            PreferencesUtils.putBoolean(getApplicationContext(), "isLogin", true);
                            PreferencesUtils.putString(getApplicationContext(), "securityDog", loginEntity.getObject().getSecurityDog());
                            PreferencesUtils.putString(getApplicationContext(), "userId", loginEntity.getObject().getUserId());
                            PreferencesUtils.putString(getApplicationContext(), "userMainId", loginEntity.getObject().getUserMainId());
                            // The securityDog token is the only value handed to the final step.
                            loginElerning(loginEntity.getObject().getSecurityDog());
                        } else {
                            ToastUtils.showShort("登录失败，请检查账号密码是否正确");
                        }

                    }
                } else {
                    ToastUtils.showShort("服务器开了小差，请稍后再试");
                }

            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);
                ToastUtils.showShort("服务器开了小差，请稍后再试");
            }
        });
    }

    private void loginElerning(String securityDog) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Step four sends the securityDog under the key sd.
        hashMap.put("sd", securityDog);
        okHttpHelper.doPost("http://app.medicine.example/eLearning/MsgHdr/SSO/synch", hashMap, new SpotsCallBack<BaseEntity>(this, "正在加载个人信息...") {
            @Override
            public void onSuccess(Response response, BaseEntity baseEntity) {
                super.onSuccess(response, baseEntity);
                if (baseEntity != null && baseEntity.isSuccess()) {
                    // MainActivity is started before PageManager closes the other tracked
                    // activities and this one finishes.
                    startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                    PageManager.finishAllActivity();
                    finish();
                } else {
                    ToastUtils.showShort("服务器开了小差，请稍后再试");
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);
                ToastUtils.showShort("服务器开了小差，请稍后再试");
            }
        });
    }
}
