/*
 * Startup screen that sends first-run users to the guide and sends returning users through a login
 * check after two seconds. The first-run test reads the "boolean" flag that LoadActivity sets.
 * With the flag false, the guide opens, runtime permissions are requested and this screen
 * finishes. Otherwise enterHomeActivity posts the stored security token to a sign-on sync endpoint
 * when the saved isLogin flag is set, then opens MainActivity or LoginActivity depending on the
 * answer. A network failure starts netRunnable, which calls enterHomeActivity again every five
 * seconds until onDestroy removes it.
 */
package com.priralia.medicine.moudle.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.priralia.medicine.R;
import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.entities.LoginEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.login.LoginActivity;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.SPUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SplashActivity extends XActivity{
    /**
     * Shared HTTP client; supportContextPath(true) is set on it before any request here.
     */
    OkHttpHelper httpHelper = null;
    /**
     * Retry count for netRunnable; it also gates the error path, because onError schedules a retry
     * only while the count is 0.
     */
    private int waitTime = 0;
    Handler netHandler = new Handler();
    @Override
    public void initData(Bundle savedInstanceState) {
        httpHelper = OkHttpHelper.getInstance();
        // 配置路径
        httpHelper.supportContextPath(true);
        // 页面跳转管理类加载
        PageManager.loadPages(this);
        // Defaults to false, so a fresh install always sees the guide first.
        boolean bool = SPUtils.getInstance().getBoolean("boolean",false);
        if (!bool){
            startActivity(new Intent(context,LoadActivity.class));
            requestPermission();
            finish();
        }else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    enterHomeActivity();
                }
            }, 2000);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public Object newP() {
        return null;
    }

    private void enterHomeActivity() {
        // Without a saved login, goes straight to the login screen and makes no request.
        if (PreferencesUtils.getBoolean(this, "isLogin")) {
            HashMap<String, String> params = new HashMap<String, String>();
            // The sync call sends only the stored securityDog value, under the key "sd".
            params.put("sd", PreferencesUtils.getString(this, "securityDog"));
            httpHelper.doPost("http://app.medicine-service.example/SNS/MsgHdr/SSO/synch", params, new SpotsCallBack<LoginEntity>(this, "正在登录...") {
                @Override
                public void onSuccess(Response response, LoginEntity obj) {
                    super.onSuccess(response, obj);
                    // On success, stores the returned userMainId in preferences, then opens the
                    // main screen.
                    if (obj != null && obj.isSuccess()) {
                        PreferencesUtils.putString(getApplicationContext(), "userMainId", obj.getObject().getUserMainId());
                        toMain();
                    } else {
                        // A failure whose exception text mentions a session shows an expiry toast.
                        // Every failure, including a null body, ends at the login screen.
                        if (obj != null && obj.getException().contains("会话")) {
                            ToastUtils.showShort("登录已过期，请重新登录");
                        }
                        toLogin();
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    super.onError(call, e);
                    // Only the first failure shows the toast and schedules netRunnable; later
                    // attempts rely on the runnable rescheduling itself.
                    if (waitTime == 0) {
                        ToastUtils.showLong("服务器开小差了");
                        netHandler.postDelayed(netRunnable, 5000);
                    }

                }
            });
            // Second sync with the same params to the eLearning service; its result does not
            // affect navigation.
            httpHelper.doPost("http://app.medicine-service.example/eLearning/MsgHdr/SSO/synch", params, new BaseCallback<BaseEntity>() {
                @Override
                public void onSuccess(Response response, BaseEntity obj) {
                    if (obj != null && !obj.isSuccess()) {

                    }
                }

                @Override
                public void onError(Call call, IOException e) {

                }
            });
        } else {
            toLogin();
        }
    }

    /**
     * toLogin and toMain both finish this screen, so pressing back does not return to it.
     */
    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    private Runnable netRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick raises waitTime. enterHomeActivity runs only on ticks 1 to 199, but the
            // runnable reposts itself every 5000 ms regardless until onDestroy removes it.
            waitTime++;
            if (waitTime < 200) {
                enterHomeActivity();
            }
            netHandler.postDelayed(this, 5000);
        }
    };
    private void requestPermission() {
        //低于23的版本 是不需要去判断权限的
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
        };
        // Collects only the permissions not yet granted and asks for them in one request with
        // request code 1; when all three are already granted, no dialog appears.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> missing = new ArrayList<String>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing netRunnable stops the five-second retry loop once this activity is destroyed.
        if (netHandler != null && netRunnable != null) {
            netHandler.removeCallbacks(netRunnable);
        }
    }

}
