/*
 * Settings menu. Each row opens its sub-screen by class, and back removes the MainActivity entry
 * from PageManager and then finishes this screen. Logout posts to the server and, only on success,
 * ends the session. It finishes every tracked activity, wipes stored cookies and the HTTP helper's
 * state, and resets the login preferences. Then it opens LoginActivity.
 */
package com.priralia.medicine.moudle.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.PersistentCookieStore;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.login.LoginActivity;
import com.priralia.medicine.moudle.user.FaceBackActivity;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.PreferencesUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class SettingActivity extends BaseActivity{
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(R.string.str_setting);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Starts this screen from any activity through the Router with an empty bundle, so there are
     * no extras to read.
     */
    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(SettingActivity.class)
                .data(new Bundle())
                .launch();
    }

    @OnClick({R.id.iv_left, R.id.rl_upload , R.id.rl_modify_pwd , R.id.rl_message,R.id.rl_person_setting ,R.id.rl_major_setting ,
            R.id.rl_functional_introduction , R.id.rl_face_back , R.id.rl_about_us , R.id.logout})
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回
                //移除
                PageManager.removeActivity("MainActivity");
                finish();
                break;
            case R.id.rl_upload://上传
                startActivity(UploadActivity.class);
                break;
            case R.id.rl_modify_pwd://修改密码
                startActivity(ModifyPwdActivity.class);
                break;
            case R.id.rl_message://消息开关
                startActivity(MessageSettingActivity.class);
                break;
            case R.id.rl_person_setting://个人信息设置
                startActivity(PersonSettingActivity.class);
                break;
            case R.id.rl_major_setting://专业设置
                startActivity(MajorSettingActivity.class);
                break;
            case R.id.rl_functional_introduction://功能介绍
                startActivity(FunctionIntroductionActivity.class);
                break;
            case R.id.rl_face_back://意见反馈/投诉
                startActivity(FaceBackActivity.class);
                break;
            case R.id.rl_about_us://关于我们
                startActivity(AboutActivity.class);
                break;
            case R.id.logout://退出
                logout();
                break;
        }
    }

    //退出
    private void logout() {
        //    退出登录
        OkHttpHelper.getInstance().doPost("http://service.example/SNS/MsgHdr/SSO/logout", "", new SpotsCallBack<BaseEntity>(this, "正在安全退出...") {
            @Override
            public void onSuccess(Response response, BaseEntity result) {
                super.onSuccess(response, result);

                // Tracked activities are finished first. LoginActivity is started only at the end
                // of this method, so it is not among those finished.
                PageManager.finishAllActivity();

                //清除cookie
                PersistentCookieStore persistentCookieStore = new PersistentCookieStore(SettingActivity.this);
                persistentCookieStore.removeAll();
                OkHttpHelper.clear();
                //是否登录
                PreferencesUtils.putBoolean(SettingActivity.this, "isLogin", false);
                //清空securityDog
                PreferencesUtils.putString(SettingActivity.this, "securityDog", "");
                //清空userId
                PreferencesUtils.putString(SettingActivity.this, "userId", "");
                //跳转到登录页面
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                // The new LoginActivity is started with this activity as the context, and then
                // this screen finishes, leaving the login page on screen.
                startActivity(intent);
                finish();

            }

            @Override
            public void onError(Call call, IOException e) {
                super.onError(call, e);
            }
        });
    }
}
