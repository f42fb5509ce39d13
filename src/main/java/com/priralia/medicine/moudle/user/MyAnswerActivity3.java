/*
 * Fixed layout shown under the same Q&A title; it binds no views and handles no clicks.
 */
package com.priralia.medicine.moudle.user;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

public class MyAnswerActivity3 extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我的问答");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer3;
    }

    @Override
    public Object newP() {
        return null;
    }
}
