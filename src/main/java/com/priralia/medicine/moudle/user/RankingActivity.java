/*
 * Sets up a screen that only inflates its layout and sets its title; it loads no data and declares
 * no bound views.
 */
package com.priralia.medicine.moudle.user;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

/**
 * 排行榜页面
 */

public class RankingActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("排行榜");

    }
}
