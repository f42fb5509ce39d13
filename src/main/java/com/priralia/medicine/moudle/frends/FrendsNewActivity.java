/*
 * Screen titled 新的朋友 (new friends) with a right-hand 添加朋友 (add friend) action. Tapping that action
 * opens FrendsAddActivity through BaseActivity's startActivity(Class) helper.
 */
package com.priralia.medicine.moudle.frends;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

public class FrendsNewActivity extends BaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("新的朋友");
        setRightText("添加朋友");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fried_new;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Overrides BaseActivity's onClick and is called by FrendsNewActivity_ViewBinding through a
     * debouncing listener on tv_right.
     */
    @Override
    @OnClick(R.id.tv_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(FrendsAddActivity.class);
                break;
        }
    }
}
