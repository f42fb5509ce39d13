/*
 * Static evaluation list whose single item view opens MyEvaluateActivity; that item is the only
 * bound click, and no data is loaded.
 */
package com.priralia.medicine.moudle.user;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

public class MyEvaluateListActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我的评价");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick(R.id.item)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item:
                startActivity(MyEvaluateActivity.class);
                break;
        }
    }
}
