/*
 * Screen titled for choosing a teacher, laid out by activity_probem; tapping the view with id item
 * opens ThinkTankMain3Activity. newP returns null, and initData only sets the title.
 */
package com.priralia.medicine.moudle.topic;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

public class ThinkTankMain2Activity extends BaseActivity {


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("选择老师");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_probem;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick(R.id.item)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item:
                startActivity(ThinkTankMain3Activity.class);
                break;
        }
    }
}
