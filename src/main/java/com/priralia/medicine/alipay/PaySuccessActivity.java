/*
 * Confirmation screen shown after a payment: it copies the "vipName" and "vipPrice" intent extras
 * into two text views. One button closes only this screen; the other closes every activity
 * PageManager tracks and then this one.
 */
package com.priralia.medicine.alipay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.StringUtils;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.pay_obj_name)
    TextView pay_obj_name;
    @BindView(R.id.pay_amount)
    TextView pay_amount;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null){
            String name = intent.getStringExtra("vipName");
            String price = intent.getStringExtra("vipPrice");
            // A missing or empty extra leaves the view's layout text in place.
            if (StringUtils.isNotEmpty(name)){
                pay_obj_name.setText(name);
            }
            if (StringUtils.isNotEmpty(price)){
                pay_amount.setText(price);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }
    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_left,R.id.pay_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            // this.finish() follows, so this screen closes whether or not PageManager's call
            // already covered it.
            case R.id.pay_back:
                PageManager.finishAllActivity();
                this.finish();
                break;
        }
    }
}
