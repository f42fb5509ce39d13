/*
 * Shows the one-to-one teacher booking screen. It supplies only a layout and a title, with no
 * presenter (newP returns null), no data loading and no click handling.
 */
package com.priralia.medicine.moudle.home;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

/**
 * 一对一预订老师
 */

public class OneToOneDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_to_one_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("一对一预定老师");

    }

    @Override
    public Object newP() {
        return null;
    }
}
