/*
 * Shows the activity_system_msg layout titled "系统消息", with no data loading and no presenter, since
 * newP returns null.
 */
package com.priralia.medicine.moudle.home;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

public class SystemMessgeActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("系统消息");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    public Object newP() {
        return null;
    }

}
