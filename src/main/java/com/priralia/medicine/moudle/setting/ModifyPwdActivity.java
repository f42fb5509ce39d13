/*
 * Password-change screen built on the forgot-password layout, with that layout's phone-check row
 * hidden. Each eye toggle switches its field between plain and masked text. Submit checks both
 * fields locally and posts the new password, closing the screen when the server reports success.
 * Going by the toast messages, orgPsw holds the new password and confirmPsw its repeat.
 */
package com.priralia.medicine.moudle.setting;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改密码
 */

public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.tv_register_pwd_tag) TextView confirmIsvisiblity;
    @BindView(R.id.tv_register_pwd_tag1) TextView orgIsvisiblity;
    @BindView(R.id.et_register_pwd) protected EditText confirmPsw;
    @BindView(R.id.et_rest_pwd_two) protected EditText orgPsw;
    @BindView(R.id.ll_check_pone) protected LinearLayout linearLayout;
    /**
     * Each flag being true means the next tap on that field's eye reveals its text. Every tap
     * flips the flag, so the toggles alternate, starting with reveal.
     */
    private boolean isOrgPasswordVisible = true;
    private boolean isConfirmPasswordVisible = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("修改密码");
        //设置隐藏
        linearLayout.setVisibility(View.GONE);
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
     * One ButterKnife handler serves both eye toggles, the submit button and the back arrow,
     * branching on the view id.
     */
    @Override
    @OnClick({R.id.tv_register_pwd_tag1, R.id.bt_restpwd_submit, R.id.iv_left, R.id.tv_register_pwd_tag})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_register_pwd_tag1://原始密码是否显示
                // Example: on the first tap the flag is true, so the icon becomes btn_eye_nor, the
                // text is shown plainly and the flag turns false. The next tap restores masking
                // and btn_eye and sets the flag back to true.
                if (isOrgPasswordVisible) {
                    orgIsvisiblity.setBackgroundResource(R.mipmap.btn_eye_nor);
                    //密码显示
                    orgPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end of the current text.
                    orgPsw.setSelection(orgPsw.getText().toString().length());
                    //设置为false
                    isOrgPasswordVisible = false;
                } else {
                    orgIsvisiblity.setBackgroundResource(R.mipmap.btn_eye);
                    //密码隐藏
                    orgPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    orgPsw.setSelection(orgPsw.getText().toString().length());
                    isOrgPasswordVisible = true;
                }
                break;
            case R.id.tv_register_pwd_tag://确认密码是否显示
                if (isConfirmPasswordVisible) {
                    confirmIsvisiblity.setBackgroundResource(R.mipmap.btn_eye_nor);
                    //密码显示
                    confirmPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPsw.setSelection(confirmPsw.getText().toString().length());
                    //设置为false
                    isConfirmPasswordVisible = false;
                } else {
                    confirmIsvisiblity.setBackgroundResource(R.mipmap.btn_eye);
                    //密码隐藏
                    confirmPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPsw.setSelection(confirmPsw.getText().toString().length());
                    isConfirmPasswordVisible = true;
                }
                break;

            case R.id.bt_restpwd_submit://修改密码
                modifyPsw();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    //修改密码
    private void modifyPsw() {
        //    获取文本框的值
        String orgPassword = orgPsw.getText().toString().trim();
        String confirmPassword = confirmPsw.getText().toString().trim();

        // The checks run in order and the first one that fails sets the toast. For example, "abc"
        // typed twice passes the match check but fails the length check (3 < 6). "abcdef" against
        // "abcdeg" fails the match check before the length is looked at. Because of trim, " 12345
        // " counts as 5 characters and is rejected as too short.
        if (StringUtils.isEmpty(orgPassword)) {
            ToastUtils.showShort("请输入新密码");
            orgPsw.setFocusable(true);
        } else if (StringUtils.isEmpty(confirmPassword)) {
            ToastUtils.showShort("请再次确认密码");
            confirmPsw.setFocusable(true);
        } else if (!orgPassword.equals(confirmPassword)) {
            ToastUtils.showShort("两次输入密码不一致，请检查");
        } else if (orgPassword.length() < 6) {
            ToastUtils.showShort("密码设置过于简单，为了你账号的安全请设置长度为6位以上的密码");
            orgPsw.setFocusable(true);
        } else {
            // Only the first field's value is sent, under the key "password"; by this point it
            // equals the confirmation.
            HashMap<String, String> params = new HashMap<>();
            params.put("password", orgPassword);
            //  判断网络请求结果
            OkHttpHelper.getInstance().doPost("https://service.example/SNS/MsgHdr/SSO/change_pwd", params, new SpotsCallBack<BaseEntity>(this, "正在提交...") {
                @Override
                public void onSuccess(Response response, BaseEntity result) {
                    super.onSuccess(response, result);
                    // A null body or a result that is not a success both give the failure toast
                    // and keep the screen open, so the user can retry.
                    if (result != null && result.isSuccess()) {
                        ToastUtils.showShort("修改成功");
                        finish();
                    } else {
                        ToastUtils.showShort("修改失败");
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    super.onError(call, e);
                    ToastUtils.showShort("网络异常");
                }
            });
        }
    }
 }
