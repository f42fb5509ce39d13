/*
 * Lists the page-number info entries of a test result detail, one text row per entry.
 */
package com.priralia.medicine.moudle.test.adapter;

import android.content.Context;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.TestResultDetailEntity;

import java.util.List;

public class TestPointAdapter extends SimpleAdapter<TestResultDetailEntity.Object.TestDetail.PageNumInfoList> {


    @Override
    protected void convert(ViewHolder viewHoder, TestResultDetailEntity.Object.TestDetail.PageNumInfoList item) {
        // Copies the entry's page-number info text into the row's single text view; no other field
        // of the entry is read.
        viewHoder.setText(R.id.zhenti_kaodian_item,item.getPageNumInfo());
    }

    public TestPointAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public TestPointAdapter(Context context, int layoutResId, List<TestResultDetailEntity.Object.TestDetail.PageNumInfoList> datas) {
        super(context, layoutResId, datas);
    }
}
