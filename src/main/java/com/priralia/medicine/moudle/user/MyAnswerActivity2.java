/*
 * Static Q&A list screen whose content view opens MyAnswerActivity3 when tapped; it does no
 * network or WebView work.
 */
package com.priralia.medicine.moudle.user;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

public class MyAnswerActivity2 extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我的问答");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer2;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick(R.id.content)
    @Override
    public void onClick(View view) {
        // Only R.id.content is bound in @OnClick, so this is the only branch that can be reached.
        switch (view.getId()) {
            case R.id.content:
                startActivity(MyAnswerActivity3.class);
                break;
        }
    }
}
