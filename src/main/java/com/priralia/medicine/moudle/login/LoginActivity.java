/*
 * Drives the login screen. A tap on the enter button checks that both fields are filled, then
 * chains three POSTs, each started from the success callback of the one before. The chain fetches
 * a security code, logs in with it, then syncs the session with the eLearning service before
 * opening MainActivity. The fields dataObj and loginObj carry each response into the next step, so
 * onLogin must not run before getSecurityCode has stored dataObj. Before any of this, initData
 * clears cookies, the HTTP helper and the ACache (keeping two ebook lists) and fills in the user
 * name from preferences. A separate button starts WeChat authorization.
 */
package com.priralia.medicine.moudle.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.priralia.medicine.R;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.LoginEntity;
import com.priralia.medicine.entities.SecurityCodeEntity;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.PersistentCookieStore;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends XActivity{

    @BindView(R.id.et_login_username)
    protected EditText userName;//用户名
    @BindView(R.id.et_login_pwd)
    protected EditText password;//密码
    @BindView(R.id.tv_login_pwd_tag)
    protected TextView tv_login_pwd_tag;//眼睛

    /**
     * True while the password is masked. Each tap on the eye flips this flag together with the
     * transformation method and the eye icon.
     */
    private boolean isOrgPasswordVisible = true;//记录是密码是否可见，默认是不可见的
    OkHttpHelper httpHelper = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clears cookies and caches and finishes tracked activities before anything else, so a new
        // login starts without the previous session's state.
        clearAcache();
        String localCacheUserId = PreferencesUtils.getString(getApplicationContext(), "userId");
        // Only a stored id of 1 to 12 characters is filled in. An empty or longer id leaves the
        // field blank.
        if(StringUtils.isNotEmpty(localCacheUserId)&&localCacheUserId.length()<=12){
            userName.setText(localCacheUserId);
            password.setFocusable(true);
        }
        httpHelper = OkHttpHelper.getInstance();
        httpHelper.supportContextPath(true);

        // Stores a fixed subjectId of "2" each time this screen initializes, whatever the login
        // outcome.
        PreferencesUtils.putString(this, "subjectId", "2");
    }

    @OnClick({R.id.iv_left, R.id.tv_login_pwd_tag, R.id.login_textview_enter, R.id.login_textview_forget_password, R.id.login_textview_phone_regster, R.id.ll_login_options})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            //密码可见与不可见
            case R.id.tv_login_pwd_tag:
                if (isOrgPasswordVisible) {
                    tv_login_pwd_tag.setBackgroundResource(R.mipmap.btn_eye_nor);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Keeps the cursor after the last character when the display mode changes,
                    // e.g. at index 6 for a 6-character password.
                    password.setSelection(password.getText().toString().length());
                    isOrgPasswordVisible = false;
                } else {
                    tv_login_pwd_tag.setBackgroundResource(R.mipmap.btn_eye);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password.setSelection(password.getText().toString().length());
                    isOrgPasswordVisible = true;
                }
                break;
            case R.id.login_textview_enter:
                // Both fields are trimmed, so input made only of spaces counts as empty and shows
                // the matching toast instead of sending a request.
                String loginId = userName.getText().toString().trim();
                String loginPsw = password.getText().toString().trim();
                if (TextUtils.isEmpty(loginId)) {
                    userName.setFocusable(true);
                    ToastUtils.showShort("请填写手机号");
                } else {
                    if (TextUtils.isEmpty(loginPsw)) {
                        password.setFocusable(true);
                        ToastUtils.showShort("请填写登录密码");
                    } else {
                        getSecurityCode(loginId,loginPsw);
                    }
                }
                break;
            case R.id.login_textview_forget_password:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.login_textview_phone_regster:
                // Registers this activity under "Login" in PageManager before opening
                // registration.
                PageManager.addActivity("Login", this);
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.ll_login_options:
                onWxLogin();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Security-code response kept for onLogin, which reads its bus type and code from it. It stays
     * null until getSecurityCode succeeds.
     */
    private SecurityCodeEntity.Object dataObj;

    /**
     * First request of the chain: posts busType "login" and passes the same credentials on to
     * onLogin only when the response reports success and carries a non-null object.
     */
    private void getSecurityCode(final String userId, final String psw){
        HashMap<String, String> params = new HashMap<>();
        params.put("busType", "login");
        httpHelper.doPost("https://app.medicine-service.example/SNS/MsgHdr/SSO/gen_sec_code", params, new SpotsCallBack<SecurityCodeEntity>(this, "正在登录...") {
            @Override
            public void onSuccess(Response response, SecurityCodeEntity codeEntity) {
                super.onSuccess(response, codeEntity);
                isHideKeyBoard(true);
                if (codeEntity != null && codeEntity.isSuccess()) {
                    isHideKeyBoard(true);
                    dataObj=codeEntity.getObject();
                    // A successful response with no object is reported as a network problem, and
                    // the chain stops here.
                    if(dataObj==null){
                        ToastUtils.showShort("网络异常，请检查网络链接");
                    }else {
                        onLogin(userId,psw);
                    }
                }else{
                    ToastUtils.showShort("系统异常");
                }
            }
            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);
                isHideKeyBoard(true);
                ToastUtils.showShort("网络异常，请检查网络链接");
            }
        });
    }

    private LoginEntity.Object loginObj;

    /**
     * Second request: sends the credentials with the bus type and code taken from dataObj. A
     * response counts as a login only when its object has both a non-empty userId and a non-empty
     * securityDog.
     */
    private void onLogin(final String userId, final String psw) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("password", psw);
        params.put("busType", dataObj.getBusType());
        params.put("validateCode", dataObj.getSecCode());
        httpHelper.doPost("https://app.medicine-service.example/SNS/MsgHdr/SSO/login", params, new SpotsCallBack<LoginEntity>(this, "正在获取个人信息...") {
            @Override
            public void onSuccess(Response response, LoginEntity loginEntity) {
                super.onSuccess(response, loginEntity);
                isHideKeyBoard(true);
                if (loginEntity != null) {
                    loginObj=loginEntity.getObject();
                    if(loginObj==null){
                        ToastUtils.showShort("登录失败，请检查账号密码是否正确");
                    }else {
                        if(StringUtils.isEmpty(loginObj.getUserId())||StringUtils.isEmpty(loginObj.getSecurityDog())){
                            ToastUtils.showShort("登录失败，请检查账号密码是否正确");
                        }else{
                            // The session is saved before loginElerning runs, because that method
                            // reads securityDog back from preferences instead of from loginObj.
                            PreferencesUtils.putBoolean(getApplicationContext(), "isLogin", true);
                            PreferencesUtils.putString(getApplicationContext(), "securityDog", loginObj.getSecurityDog());
                            PreferencesUtils.putString(getApplicationContext(), "userId", loginObj.getUserId());
                            PreferencesUtils.putString(getApplicationContext(), "userMainId", loginObj.getUserMainId());
                            PreferencesUtils.putBoolean(getApplicationContext(), "isWeiXinLogin",false);
                            loginElerning();
                        }
                    }
                } else {
                    ToastUtils.showShort("服务器开了小差，请稍后再试");
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);
                isHideKeyBoard(true);
                ToastUtils.showShort("服务器开了小差，请稍后再试");
            }
        });
    }

    /*登录教学培训科*/
    private void loginElerning(){
        // Third request: sends the stored securityDog as "sd". The + "" turns a null preference
        // into the text "null" rather than a null value.
        HashMap<String, String> params = new HashMap<>();
        params.put("sd", PreferencesUtils.getString(this, "securityDog")+"");
        httpHelper.doPost("https://app.medicine-service.example/eLearning/MsgHdr/SSO/synch", params, new SpotsCallBack<BaseEntity>(this, "正在加载个人信息...") {
            @Override
            public void onSuccess(Response response, BaseEntity entity) {
                super.onSuccess(response, entity);
                isHideKeyBoard(true);
                if (entity != null && entity.isSuccess()) {
                    // The flow leaves the screen only here: MainActivity opens and this activity
                    // finishes. A failure in any of the three steps keeps the user on the login
                    // form.
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    ToastUtils.showShort("服务器开了小差，请稍后再试");
                }
            }
            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);
                isHideKeyBoard(true);
                ToastUtils.showShort("服务器开了小差，请稍后再试");
            }
        });
    }

    /**
     * Waits 150 ms through the decor view, then hides the keyboard only if some view still has
     * focus. With false it does nothing.
     */
    private void isHideKeyBoard(final boolean isHide) {
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (im != null) {
                    if (isHide && getCurrentFocus() != null) {
                        im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }, 150);
    }

    /*清空缓存*/
    private void clearAcache() {
        // Finishes every activity registered in PageManager, removes stored cookies and calls
        // OkHttpHelper.clear.
        PageManager.finishAllActivity();
        PersistentCookieStore persistentCookieStore = new PersistentCookieStore(this);
        persistentCookieStore.removeAll();
        OkHttpHelper.clear();
        ACache aCache = ACache.get(this);
        // Reads the two ebook lists before clearing so they can be put back. The recent-read list
        // is restored only when my_ebook_list was non-empty; e.g. if only the recent list was
        // cached, both are lost.
        String data1 = aCache.getAsString("my_ebook_list");
        String data2 = aCache.getAsString("my_recent_read_ebook_list");
        if (aCache != null) {
            aCache.clear();
        }
        if(StringUtils.isNotEmpty(data1)){
            aCache = ACache.get(this);
            aCache.put("my_ebook_list", data1);
            if(StringUtils.isNotEmpty(data2)){
                aCache.put("my_recent_read_ebook_list", data2);
            }
        }
    }

    /*微信登录*/
    private void onWxLogin() {
        IWXAPI api;
        // The SDK handle is rebuilt on each tap and registered with the app id before any check.
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WX_APP_ID");

        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还没安装微信,请先安装微信");
            return;
        }
        // Compares the API level supported by the installed WeChat with a fixed minimum. Below it,
        // login is refused with a toast.
        boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
        if (!isPaySupported) {
            ToastUtils.showShort("您微信版本过低，不支持微信登录功能，请先更新");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "App";
        api.sendReq(req);
        // Registers this activity under "LoginActivity" after sending the request. No
        // authorization result is handled in this class.
        PageManager.addActivity("LoginActivity", this);
    }
}
