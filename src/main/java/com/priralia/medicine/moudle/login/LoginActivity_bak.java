/*
 * Sets up a plain login page: it applies the activity_login_bak layout, titles the page 登录, and
 * returns null from newP instead of a presenter.
 */
package com.priralia.medicine.moudle.login;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

/**
 * 登录页面
 */

public class LoginActivity_bak extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("登录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_bak;
    }

    @Override
    public Object newP() {
        return null;
    }
}
