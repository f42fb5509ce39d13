/*
 * Shows a fixed evaluation page: initData only sets the title text, and the layout resource
 * supplies all the content.
 */
package com.priralia.medicine.moudle.user;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

/**
 * 评价详情页面（由 MyEvaluateListActivity 的条目打开，静态页面）
 */
public class MyEvaluateActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我的评价");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public Object newP() {
        // Returns no presenter object, since the page does no loading of its own.
        return null;
    }
}
