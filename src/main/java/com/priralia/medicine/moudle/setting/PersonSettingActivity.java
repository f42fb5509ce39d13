/*
 * Screen with a fixed title text and the activity_person_setting layout; it loads nothing, and
 * newP returns null.
 */
package com.priralia.medicine.moudle.setting;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

/**
 * 个人信息设置
 */

public class PersonSettingActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("个人信息设置");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_setting;
    }

    @Override
    public Object newP() {
        return null;
    }
}
