/*
 * Runs a phone-number registration screen: the user asks for an SMS code, enters phone, password
 * and code, and on success the app logs in and syncs a second service before opening the main
 * screen. Getting the SMS takes two requests: a security code and business type are fetched first,
 * then sent with the phone number to trigger the SMS. That security code is kept in smsCode and
 * checked against what the user types. Registration then chains register, login security code,
 * login and e-learning sync, each started from the previous success callback. A Handler countdown
 * keeps the SMS button disabled between sends, and onDestroy stops it.
 */
package com.priralia.medicine.moudle.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.priralia.medicine.R;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.LoginEntity;
import com.priralia.medicine.entities.SecurityCodeEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends XActivity {
    @BindView(R.id.et_register_username)
    protected  EditText regPhoneNum;//用户名－手机号
    @BindView(R.id.et_register_auth_code)
    protected  EditText secCode;//验证码
    @BindView(R.id.tv_register_pwd_tag)
    protected  TextView pwdTag;//密码可见标志
    @BindView(R.id.et_register_pwd)
    protected  EditText regPsd;//密码
    /**
     * True while the password is masked; the eye tag reveals the text when this is true and masks
     * it again when false, flipping the flag each time.
     */
    private boolean isOrgPasswordVisible=true;
    @BindView(R.id.bt_register_submit)
    Button registerSubmit;//提交注册
    @BindView(R.id.tv_register_sms_call)
    TextView register_sms;//获取短信验证码
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Holds the object from the last register or login response; both callbacks treat a null
     * object as failure.
     */
    private LoginEntity.Object regObj;
    /**
     * Set from the register security-code response; onRegister will not submit while this is
     * empty, so an SMS code must be requested first.
     */
    private String busType=null;
    /**
     * The security code sent with the SMS request; onRegister compares the typed code with it
     * before sending anything.
     */
    private String smsCode=null;
    /**
     * Seconds left in the resend countdown; restored to 120 when the countdown ends.
     */
    private int delay=120;
    Handler handler=new Handler();
    /**
     * Each run lowers delay, updates the label and posts itself again one second later. Starting
     * from 120, the first run comes one second after the SMS is sent and shows "119", and the
     * 120th run reaches 0 and restores the button.
     */
    Runnable runnable =new Runnable() {
        @Override
        public void run() {
            //修改UI
            delay --;
            register_sms.setText(delay+"秒后重新获取");
            //每过一秒执行一次run
            handler.postDelayed(this, 1000);
            if(delay<=0){
                handler.removeCallbacks(this);
                register_sms.setText("获取验证码");
                register_sms.setClickable(true);
                delay=120;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The to_login case has no break and falls into default, which only breaks.
     */
    @OnClick({R.id.tv_register_sms_call,R.id.tv_register_pwd_tag,R.id.iv_left,R.id.bt_register_submit,R.id.to_login})
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.tv_register_sms_call:
                getRegSecurityCode();//获取验证码
                break;
            case R.id.tv_register_pwd_tag:
                if(isOrgPasswordVisible){
                    pwdTag.setBackgroundResource(R.mipmap.btn_eye_nor);
                    regPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the transformation method
                    // changes.
                    regPsd.setSelection(regPsd.getText().toString().length());
                    isOrgPasswordVisible=false;
                }else{
                    pwdTag.setBackgroundResource(R.mipmap.btn_eye);
                    regPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    regPsd.setSelection(regPsd.getText().toString().length());
                    isOrgPasswordVisible=true;
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_register_submit:
                onRegister();
                break;
            case R.id.to_login:
                Intent intent=new Intent(this,LoginActivity.class);
                startActivity(intent);
                finish();
            default:
                break;
        }
    }
    /**
     * 登录——post
     */
    private void onLogin(final String userId , final String psw , String busType , String validateCode){
        // Posts the credentials with the login security code and business type. Success means a
        // non-null object, whose identifiers are saved to preferences before the e-learning sync.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId" , userId);
        params.put("password" , psw);
        params.put("busType" , busType);
        params.put("validateCode" , validateCode);
        String Url = "http://app.medicine.example/SNS/MsgHdr/SSO/login";
        okHttpHelper.doPost(Url, params, new BaseCallback<LoginEntity>() {
            @Override
            public void onSuccess(Response response, LoginEntity loginEntity) {
                if(loginEntity!=null){
                    regObj=loginEntity.getObject();
                    if(regObj==null){
                        ToastUtils.showShort("登录失败，请检查账号密码是否正确");
                    }else{
                        // These must be written before loginElerning, because it reads securityDog
                        // back from preferences.
                        PreferencesUtils.putBoolean(getApplicationContext(), "isLogin", true);
                        PreferencesUtils.putString(getApplicationContext(), "securityDog", regObj.getSecurityDog());
                        PreferencesUtils.putString(getApplicationContext(), "userId", regObj.getUserId());
                        PreferencesUtils.putString(getApplicationContext(), "userMainId", regObj.getUserMainId());
                        loginElerning();
                    }
                }else{
                    ToastUtils.showShort("网络异常，请检查网络链接");
                }
            }

            @Override
            public void onError(Call call, IOException e) {
                ToastUtils.showShort("网络异常，请检查网络链接");
            }
        });
    }

    //获取登录专用验证码
    private void getLoginSecurityCode(final String phone , final String psw){
        // Requests a fresh code with busType "login" and passes the returned business type and
        // code straight to onLogin, so the user never types this code.
        HashMap<String, String> params = new HashMap<>();
        params.put("busType" , "login");
        String Url = "http://app.medicine.example/SNS/MsgHdr/SSO/gen_sec_code";
        okHttpHelper.doPost(Url, params, new BaseCallback<SecurityCodeEntity>() {
            @Override
            public void onSuccess(Response response, SecurityCodeEntity codeEntity) {
                // If the entity is null or not successful, no message is shown and the login chain
                // just stops.
                if(codeEntity!=null&&codeEntity.isSuccess()){
                    if(codeEntity.getObject()==null){
                        ToastUtils.showShort("系统异常");
                    }else{
                        onLogin(phone,psw,codeEntity.getObject().getBusType(),codeEntity.getObject().getSecCode());
                    }
                }
            }
            @Override
            public void onError(Call call, IOException e) {
                ToastUtils.showShort("网络异常，请检查网络链接");
            }
        });
    }

    /**
     *获取验证码
     */
    private void getRegSecurityCode() {
        // Re-checks the phone number before anything is sent, so an empty or malformed number
        // never starts a request.
        String phoneNumber=regPhoneNum.getText().toString().trim();
        if(StringUtils.isEmpty(phoneNumber)){
            ToastUtils.showShort("请输入手机号码");
            regPhoneNum.setFocusable(true);
        }else if(!StringUtils.isMobileNO(phoneNumber)){
            ToastUtils.showShort("请输入正确的手机号码");
            regPhoneNum.setFocusable(true);
        }else{
            // Disabled first so repeated taps cannot fire parallel requests. Every failure path
            // here and in getSmsCode turns it back on; on success the countdown does.
            register_sms.setClickable(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("busType" , "register");
            isHideKeyBoard(true);
            String Url = "http://app.medicine.example/SNS/MsgHdr/SSO/gen_sec_code";
            okHttpHelper.doPost(Url, params, new BaseCallback<SecurityCodeEntity>() {
                @Override
                public void onSuccess(Response response, SecurityCodeEntity codeEntity) {
                    if(codeEntity!=null&&codeEntity.isSuccess()){
                        // getSmsCode stores this code in smsCode and sends it with the SMS
                        // request; busType is kept for the registration call.
                        getSmsCode(codeEntity.getObject().getSecCode());
                        busType=codeEntity.getObject().getBusType();
                    }else{
                        ToastUtils.showShort("系统异常获取验证码失败");
                        register_sms.setClickable(true);
                    }
                }
                @Override
                public void onError(Call call, IOException e) {
                    ToastUtils.showShort("网络异常，请检查网络链接");
                    register_sms.setClickable(true);
                }
            });
        }
    }

    private void onRegister(){
        // The checks run in order, and the first one that fails shows its message and stops the
        // method.
        final String phone=regPhoneNum.getText().toString().trim();
        final String psw=regPsd.getText().toString().trim();
        String validateCode=secCode.getText().toString().trim();
        if(StringUtils.isEmpty(phone)){
            ToastUtils.showShort("请填写手机号码");
            regPhoneNum.setFocusable(true);
        }else if(!StringUtils.isMobileNO(phone)){
            ToastUtils.showShort("请填写正确的手机号码");
            regPhoneNum.setFocusable(true);
        }else if(StringUtils.isEmpty(psw)){
            ToastUtils.showShort("请填写密码");
            regPsd.setFocusable(true);
        }else if(psw.equals("123")||psw.equals("abc")||psw.length()<=3){
            ToastUtils.showShort("您的密码过于简单！");
            regPsd.setFocusable(true);
        }else if(StringUtils.isEmpty(validateCode)){
            ToastUtils.showShort("请输入短信验证码");
            secCode.setFocusable(true);
        }else if(StringUtils.isEmpty(busType)){
            secCode.setFocusable(true);
            ToastUtils.showShort("验证码错误");
        }
        else if(StringUtils.isEmpty(smsCode)||!smsCode.equals(validateCode)){
            secCode.setFocusable(true);
            ToastUtils.showShort("验证码错误");
        }else{
            HashMap<String, String> params = new HashMap<>();
            // The phone number is sent as both the name and the phone.
            params.put("name" , phone);
            params.put("phone" , phone);
            params.put("userPwd" , psw);
            params.put("busType" , busType);
            params.put("validateCode" , validateCode);
            params.put("groupId" , "6");
            String Url = "http://app.medicine.example/SNS/MsgHdr/SSO/register";
            okHttpHelper.doPost(Url, params, new BaseCallback<LoginEntity>() {
                @Override
                public void onSuccess(Response response, LoginEntity loginEntity) {
                    // Called on both success and error, so the keyboard hides however the request
                    // ends.
                    isHideKeyBoard(true);
                    if(loginEntity!=null){
                        regObj=loginEntity.getObject();
                        if(regObj==null){
                            // A null object means registration failed; the server's exception text
                            // is shown.
                            ToastUtils.showShort(""+loginEntity.getException());
                        }else{
                            ToastUtils.showShort("注册成功，正在登录...");
                            // Starts the automatic login with the same phone and password the user
                            // just registered.
                            getLoginSecurityCode(phone,psw);
                        }

                    }else{
                        ToastUtils.showShort("网络异常，请检查网络链接");
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    isHideKeyBoard(true);
                    ToastUtils.showShort("网络异常，请检查网络链接");
                }
            });
        }
    }
    /**
     * 自动登录学堂在线
     */
    private void loginElerning() {
        // Sends the stored securityDog as "sd". Success shows the dialog, opens MainActivity and
        // closes this screen; any failure only shows a message.
        HashMap<String, String> params = new HashMap<>();
        params.put("sd" , PreferencesUtils.getString(RegisterActivity.this,"securityDog")+"");
        String Url = "http://app.medicine.example/eLearning/MsgHdr/SSO/synch";
        okHttpHelper.doPost(Url, params, new SpotsCallBack<BaseEntity>(this,"正在登录...") {
            @Override
            public void onSuccess(Response response, BaseEntity entity) {
                // Calls the SpotsCallBack parent first so its own handling runs before this result
                // is checked.
                super.onSuccess(response, entity);
                if(entity!=null&&entity.isSuccess()){
                    isHideKeyBoard(true);
                    //打开登录浮窗；
                    RegisterDialog selfDialog = new RegisterDialog(RegisterActivity.this);
                    selfDialog.setTitle("提示");
                    selfDialog.show();
                    startActivity(new Intent(getApplicationContext() , MainActivity.class));
                    // This activity is then also finished explicitly with the call below.
                    PageManager.finishAllActivity();
                    finish();//结束本地Activity
                }else{
                    isHideKeyBoard(true);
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
    /**
     * 获取短信验证码
     */
    private void getSmsCode(String code) {
        // Stored before the phone is checked again, so the code is kept even if the check below
        // fails.
        smsCode=code;
        // Read again because the field may have changed between the tap and this callback.
        String phoneNumber=regPhoneNum.getText().toString().trim();
        if(StringUtils.isEmpty(phoneNumber)){
            ToastUtils.showShort("请输入手机号码");
            regPhoneNum.setFocusable(true);
        }else if(!StringUtils.isMobileNO(phoneNumber)){
            ToastUtils.showShort("请输入正确的手机号码");
            regPhoneNum.setFocusable(true);
        }else {
            HashMap<String, String> params = new HashMap<>();
            params.put("phoneNumber" , phoneNumber);
            params.put("busType" , "1");//验证码对应业务类型 1:注册
            params.put("code",code);
            String Url = "http://app.medicine.example/SNS/MsgHdr/UserMain/u_sms_code";
            okHttpHelper.doPost(Url, params, new SpotsCallBack<BaseEntity>(this,"正在获取短信验证码...") {
                @Override
                public void onSuccess(Response response, BaseEntity result) {
                    super.onSuccess(response, result);
                        if(result!=null&&result.isSuccess()){
                            ToastUtils.showShort("已发送验证码到您的手机");
                            if(handler!=null){
                                // The countdown starts only after a successful send. The null
                                // check matters because onDestroy clears the handler and this
                                // callback can arrive later.
                                handler.postDelayed(runnable,1000);
                            }
                        }else{
                            // The server's message is shown only if it mentions the phone number
                            // or repeated sending; otherwise a general error is shown.
                            String exception=result!=null?result.getException():null;
                            if(StringUtils.isNotEmpty(exception)&&(exception.contains("手机号码")||exception.contains("频繁发送"))){
                                ToastUtils.showShort(exception);
                            }else{
                                ToastUtils.showShort("系统异常，获取验证码失败");
                            }
                            // No countdown runs after a failure, so the button is turned back on
                            // here.
                            register_sms.setClickable(true);
                        }
                }
                @Override
                public void onError(Call call, IOException e) {
                    super.onError(call, e);
                    ToastUtils.showShort("网络连接异常");
                    register_sms.setClickable(true);
                }
            });

        }
    }
    /**
     * 是否关闭键盘
     *
     * @param isClose
     */
    private void isHideKeyBoard(final boolean isClose) {
        // 关闭软键盘
        this.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 150 ms after posting (0.15 × 1000). It hides the keyboard only when isClose
                // is true and a view has focus; every caller passes true.
                InputMethodManager imm = (InputMethodManager) RegisterActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                View focus = RegisterActivity.this.getCurrentFocus();
                if (imm != null && isClose && focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, (long) (0.15 * 1000));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the countdown cannot update the views after the activity is
        // destroyed.
        if(handler!=null&&runnable!=null){
            handler.removeCallbacks(runnable);
        }
        // With handler null, a late SMS success callback skips starting the countdown.
        handler=null;
    }
}
