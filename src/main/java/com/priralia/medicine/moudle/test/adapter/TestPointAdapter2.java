/*
 * Renders rows like TestPointAdapter, but for the page-number info entries attached to a test
 * question instead of a test result.
 */
package com.priralia.medicine.moudle.test.adapter;

import android.content.Context;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.TestQuestionEntity;

import java.util.List;

public class TestPointAdapter2 extends SimpleAdapter<TestQuestionEntity.Object.LpTestQuestion.PageNumInfoList> {

    public TestPointAdapter2(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public TestPointAdapter2(Context context, int layoutResId, List<TestQuestionEntity.Object.LpTestQuestion.PageNumInfoList> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHoder, TestQuestionEntity.Object.LpTestQuestion.PageNumInfoList item) {
        // Only the page-number info text of each entry is shown.
        viewHoder.setText(R.id.zhenti_kaodian_item,item.getPageNumInfo());
    }
}
