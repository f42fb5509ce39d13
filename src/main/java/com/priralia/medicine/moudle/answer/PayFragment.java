/*
 * Fragment that inflates the fragment_pay_answer layout, leaves initData empty and returns null
 * from newP, so no presenter is attached.
 */
package com.priralia.medicine.moudle.answer;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseFragment;

public class PayFragment extends BaseFragment {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_answer;
    }

    @Override
    public Object newP() {
        return null;
    }
}
