/*
 * Shows a segmented control with four fixed labels on the fragment_topic layout, with no
 * presenter.
 */
package com.priralia.medicine.moudle.topic;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.priralia.medicine.R;
import com.priralia.medicine.widget.SegmentedControlItem;
import com.priralia.medicine.widget.SegmentedControlView;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends XFragment{
    @BindView(R.id.segmentedcontrolview)
    SegmentedControlView segmentedcontrolview;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each label becomes one segment, added in array order, and all of them are passed to
        // addItems in a single call.
        List<SegmentedControlItem> items = new ArrayList<>();
        String[] ss = {"年份","学科","高频考点","最新大纲"};
        for(String s:ss){
            items.add(new SegmentedControlItem(s));
        }
        segmentedcontrolview.addItems(items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    public Object newP() {
        // Returning null gives the fragment no presenter object.
        return null;
    }
}
