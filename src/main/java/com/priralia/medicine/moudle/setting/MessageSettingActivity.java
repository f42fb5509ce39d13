/*
 * Shows a screen titled 消息开关 on the shared activity_login_bak layout, with no presenter, because
 * newP returns null, and no behaviour beyond setting the title.
 */
package com.priralia.medicine.moudle.setting;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

/**
 * 消息设置
 */

public class MessageSettingActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("消息开关");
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
