/*
 * Shows the add-price screen for one-to-one help. It supplies only a layout and a title, with no
 * presenter (newP returns null), no data loading and no click handling.
 */
package com.priralia.medicine.moudle.home;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

/**
 * 我要加价
 */

public class OneToOnePayActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_to_one_pay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我要加价");

    }

    @Override
    public Object newP() {
        return null;
    }
}
