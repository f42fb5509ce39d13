/*
 * Invitation-code screen that only sets its title and layout; it binds no views, handles no clicks
 * and loads nothing.
 */
package com.priralia.medicine.moudle.user;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

public class MyInvitatCodeionActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("邀请码");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitat_code;
    }

    @Override
    public Object newP() {
        return null;
    }
}
