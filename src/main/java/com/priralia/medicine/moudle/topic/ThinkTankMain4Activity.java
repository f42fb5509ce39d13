/*
 * Screen that only supplies its layout, activity_probem3; initData does nothing and newP returns
 * null.
 */
package com.priralia.medicine.moudle.topic;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

public class ThinkTankMain4Activity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_probem3;
    }

    @Override
    public Object newP() {
        return null;
    }
}
