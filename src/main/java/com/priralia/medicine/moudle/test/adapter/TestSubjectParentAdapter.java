/*
 * Binds each subject entry's name into its row and attaches a click listener to that row. Clicking
 * any row whose name differs from "医师资格考试" shows a short "正在建设中..." toast, and clicking that one
 * row does nothing. The stored context is used only to build that toast.
 */
package com.priralia.medicine.moudle.test.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.TestSubjectDetailList;

import java.util.List;

/**
 * Adapter for the top-level subject list; only the row named "医师资格考试" reacts silently to a click.
 */
public class TestSubjectParentAdapter extends SimpleAdapter<TestSubjectDetailList> {

    /**
     * Kept so the click listener can create its Toast. Both constructors set it.
     */
    private Context context;

    @Override
    protected void convert(ViewHolder viewHoder, final TestSubjectDetailList item) {
        viewHoder.setText(R.id.test_subject_parent_name,item.getSubjectName());
        viewHoder.setOnClickListener(R.id.subject_parent_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subject name must be non-null, because equals is called on it when the row
                // is clicked.
                if (!item.getSubjectName().equals("医师资格考试")) {
                    Toast.makeText(context, "正在建设中...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public TestSubjectParentAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    public TestSubjectParentAdapter(Context context, int layoutResId, List<TestSubjectDetailList> datas) {
        super(context, layoutResId, datas);
        this.context = context;
    }
}
