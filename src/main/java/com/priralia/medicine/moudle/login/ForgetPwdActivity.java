/*
 * Resets a forgotten password in four server steps that must run in order. The steps are: fetch a
 * security code, use it to request an SMS code, verify the SMS code, then post the new password.
 * Fields carry state between the asynchronous callbacks. busType comes from the first response and
 * is sent with the verify and reset requests, and phoneNumber is captured when the SMS is
 * requested and later sent as userId. The password panel appears only after the SMS code is
 * accepted. A Handler-driven runnable counts down 120 seconds and keeps the SMS button unclickable
 * until it finishes.
 */
package com.priralia.medicine.moudle.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.priralia.medicine.R;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.SecurityCodeEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPwdActivity extends XActivity {

    //重置密码
    @BindView(R.id.ll_rest_pwd)
    LinearLayout llPwdWrp;
    //检查手机号
    @BindView(R.id.ll_check_pone)
    LinearLayout llCheckPhoneWrp;
    @BindView(R.id.et_register_username)
    EditText phoneNum;
    //获取验证码
    @BindView(R.id.tv_register_sms_call)
    TextView getSmsCodeTextView;
    @BindView(R.id.et_register_auth_code)
    EditText smsCode;
    //提交新密码
    @BindView(R.id.bt_restpwd_submit)
    Button bt_restpwd_submit;
    //确认密码
    @BindView(R.id.et_register_pwd)
    EditText confirmPsw;
    //新密码
    @BindView(R.id.et_rest_pwd_two)
    EditText newPsw;
    /**
     * One shared helper is used for every request; each call passes its own callback, which runs
     * the UI updates for that step.
     */
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Countdown state in seconds, read and decremented only by runnable; it is set back to 120
     * once the countdown ends, so the next SMS request starts from the full count.
     */
    private int delay = 120;
    /**
     * Stays null until the security-code response succeeds, then is passed as-is to check_sec_code
     * and reset_pwd.
     */
    private String busType = null;
    private String busCode = null;
    Handler handler = new Handler();
    /**
     * Set only in getSmsCode, not by the local of the same name in getResetSecurityCode, and later
     * sent as userId by resetPsw.
     */
    private String phoneNumber;

    /**
     * Ticks once per second: the first tick runs 1 s after the SMS is sent and shows "119秒后重新获取".
     * After 120 ticks delay reaches 0, the label and clickability are restored and delay goes back
     * to 120.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            delay--;
            getSmsCodeTextView.setText(delay + "秒后重新获取");
            handler.postDelayed(this, 1000);
            // The next tick is posted before this check, so removeCallbacks is what cancels that
            // already-queued tick on the last run.
            if (delay <= 0) {
                handler.removeCallbacks(this);
                getSmsCodeTextView.setText("获取验证码");
                getSmsCodeTextView.setClickable(true);
                delay = 120;
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new password is asked for only after the code check; the layout, shared with
        // ModifyPwdActivity, shows it.
        llPwdWrp.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The listeners that call this method are attached by ForgetPwdActivity_ViewBinding, each with
     * the view's own id.
     */
    @OnClick({R.id.iv_left, R.id.bt_forget_submit, R.id.bt_restpwd_submit, R.id.tv_register_sms_call})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                //返回
                finish();
                break;
            case R.id.tv_register_sms_call:
                //获取安全验证码
                getResetSecurityCode();
                break;
            case R.id.bt_forget_submit:
                //提交短信验证码
                checkSmsCode();
                break;
            case R.id.bt_restpwd_submit:
                resetPsw();
                break;
        }
    }

    /**
     * 安全验证码获取
     */
    private void getResetSecurityCode() {
        // This local shadows the field, so validation here does not record the number; getSmsCode
        // reads the field again.
        String phoneNumber = phoneNum.getText().toString().trim();
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("请输入手机号码");
            phoneNum.setFocusable(true);
        } else if (!StringUtils.isMobileNO(phoneNumber)) {
            ToastUtils.showShort("请输入正确的手机号码");
            phoneNum.setFocusable(true);
        } else {
            //倒计时
            getSmsCodeTextView.setClickable(false);
            //业务类型-这里用重置密码接口
            HashMap<String, String> params = new HashMap<>();
            params.put("busType", "reset_pwd");
            isHideKeyBoard(true);
            okHttpHelper.doPost("http://app.service.example/SNS/MsgHdr/SSO/gen_sec_code", params,
                    new BaseCallback<SecurityCodeEntity>() {
                        @Override
                        public void onSuccess(Response response, SecurityCodeEntity codeEntity) {
                            if (codeEntity != null && codeEntity.isSuccess()) {
                                // Chains the SMS request using the returned secCode, and stores
                                // busType for the later verify and reset calls.
                                getSmsCode(codeEntity.getObject().getSecCode());
                                busType = codeEntity.getObject().getBusType();
                            } else {
                                ToastUtils.showShort("系统异常获取验证码失败");
                                getSmsCodeTextView.setClickable(true);
                            }
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            ToastUtils.showShort("网络异常，请检查网络链接");
                            getSmsCodeTextView.setClickable(true);
                        }
                    });
        }
    }

    /**
     * 获取短信验证码
     */
    private void getSmsCode(String code) {
        // busCode is assigned here, and the phone field is read again because the user could have
        // edited it while the first request was in flight.
        busCode = code;
        phoneNumber = phoneNum.getText().toString().trim();
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("请输入手机号码");
            phoneNum.setFocusable(true);
        } else if (!StringUtils.isMobileNO(phoneNumber)) {
            ToastUtils.showShort("请输入正确的手机号码");
            phoneNum.setFocusable(true);
        } else {
            //2 为忘记密码
            HashMap<String, String> params = new HashMap<>();
            params.put("phoneNumber", phoneNumber);
            // This endpoint takes the numeric business type "2", while gen_sec_code above was
            // given "reset_pwd".
            params.put("busType", "2");
            params.put("code", code);
            okHttpHelper.doPost("http://app.service.example/SNS/MsgHdr/UserMain/u_sms_code", params,
                    new SpotsCallBack<BaseEntity>(this, "正在获取短信验证码...") {
                        @Override
                        public void onSuccess(Response response, BaseEntity result) {
                            super.onSuccess(response, result);
                            if (result != null && result.isSuccess()) {
                                //已经成功发送短信验证码了
                                ToastUtils.showShort("已发送验证码到您的手机");
                                // handler is nulled in onDestroy, so a response that arrives after
                                // the screen closes starts no countdown.
                                if (handler != null) {
                                    handler.postDelayed(runnable, 1000);
                                }
                            } else {
                                // Only server messages about the phone number or about sending too
                                // often are shown verbatim; any other failure, including a null
                                // result, gets the generic message.
                                String exception = result != null ? result.getException() : null;
                                if (StringUtils.isNotEmpty(exception) && (exception.contains("手机号码")
                                        || exception.contains("频繁发送"))) {
                                    ToastUtils.showShort(exception);
                                } else {
                                    ToastUtils.showShort("系统异常，获取验证码失败");
                                }
                                getSmsCodeTextView.setClickable(true);
                            }
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            super.onError(call, e);
                            ToastUtils.showShort("网络连接异常");
                            getSmsCodeTextView.setClickable(true);
                        }
                    });
        }
    }

    /**
     * 提交短信验证码
     */
    private void checkSmsCode() {
        // The keyboard is hidden before validation, so it is dismissed even when the code field is
        // empty.
        isHideKeyBoard(true);
        String code = smsCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
        } else {
            HashMap<String, String> params = new HashMap<>();
            // The busType sent here is the value saved from the security-code response, so this
            // step works only after getResetSecurityCode has succeeded.
            params.put("busType", busType);
            params.put("secCode", code);
            okHttpHelper.doPost("http://app.service.example/SNS/MsgHdr/SSO/check_sec_code", params,
                    new SpotsCallBack<BaseEntity>(this, "正在提交验证码...") {
                        @Override
                        public void onSuccess(Response response, BaseEntity result) {
                            super.onSuccess(response, result);
                            if (result != null && result.isSuccess()) {
                                // On success the phone and code panel is hidden and the password
                                // panel shown, which makes bt_restpwd_submit reachable.
                                llCheckPhoneWrp.setVisibility(View.GONE);
                                llPwdWrp.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showShort("验证码错误");
                            }
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            super.onError(call, e);
                            ToastUtils.showLong("网络连接异常");
                        }
                    });
        }
    }

    /**
     * 重置密码
     */
    private void resetPsw() {
        String newPswStr = newPsw.getText().toString().trim();
        String conFPswStr = confirmPsw.getText().toString().trim();
        // Checks run in order: new password empty, confirmation empty, then mismatch. Only the
        // first failing check is reported, and both strings are trimmed, so surrounding spaces
        // never cause a mismatch.
        if (StringUtils.isEmpty(newPswStr)) {
            ToastUtils.showShort("请输入新密码");
            newPsw.setFocusable(true);
        } else if (StringUtils.isEmpty(conFPswStr)) {
            ToastUtils.showShort("请再次确认密码");
            confirmPsw.setFocusable(true);
        } else if (!newPswStr.equals(conFPswStr)) {
            ToastUtils.showShort("两次输入密码不一致，请再次确认");
        } else {
            isHideKeyBoard(true);
            HashMap<String, String> params = new HashMap<>();
            params.put("busType", busType);
            // The SMS code is read again from the field rather than taken from the verify step, so
            // an edit made after verification is what gets sent.
            params.put("validateCode", smsCode.getText().toString().trim());
            params.put("userId", phoneNumber);
            params.put("password", newPswStr);
            okHttpHelper.doPost("http://app.service.example/SNS/MsgHdr/SSO/reset_pwd", params,
                    new SpotsCallBack<BaseEntity>(this, "正在重置密码...") {
                        @Override
                        public void onSuccess(Response response, BaseEntity result) {
                            super.onSuccess(response, result);
                            if (result != null && result.isSuccess()) {
                                ToastUtils.showShort("重置密码成功,请重新登录");
                                // Closing the screen returns the user to the previous screen so
                                // they can log in with the new password.
                                finish();
                            } else if (result != null && StringUtils.isNotEmpty(result.getException())) {
                                ToastUtils.showShort(result.getException());
                            } else {
                                ToastUtils.showShort("系统异常");
                            }
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            super.onError(call, e);
                            ToastUtils.showShort("网络连接异常");
                        }
                    });
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param isHide 是否隐藏
     */
    private void isHideKeyBoard(final boolean isHide) {
        // The hide runs 150 ms later on the UI thread and uses whichever view has focus at that
        // moment; with isHide false, or no focused view, nothing happens.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 隐藏输入法
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (im != null && isHide && focus != null) {
                    im.hideSoftInputFromWindow(focus.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 150);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown ticks are removed, and handler is set to null, which the SMS callback
        // checks before posting new ticks.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        handler = null;
    }
}
