/*
 * Fragment that only supplies the fragment_listent_answer layout; it loads no data, and newP
 * returns null.
 */
package com.priralia.medicine.moudle.answer;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseFragment;

/**
 *  最多听
 */

public class MostListentFragment extends BaseFragment {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listent_answer;
    }

    @Override
    public Object newP() {
        return null;
    }
}
