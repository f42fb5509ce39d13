/*
 * Lists heart or lung auscultation practice items read from the network config properties, with
 * two tabs that switch between them. type holds the current tab. A tab click restyles both tab
 * labels and calls initData. initData empties the old list, reads the matching comma-separated
 * name list and installs a new HeardAndLungPracticeAdapter with the shared one-column layout
 * manager.
 */
package com.priralia.medicine.moudle.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.moudle.home.teacherAdapter.HeardAndLungPracticeAdapter;
import com.priralia.medicine.utils.PropertiesUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
 * 听诊练习
 */

public class PracticeDetailActivity extends BaseActivity {

    @BindView(R.id.practice_name_recycler)
    RecyclerView practice_name_recycler;

    @BindView(R.id.part_heart_text)
    TextView part_heart_text;

    @BindView(R.id.part_lung_text)
    TextView part_lung_text;

    private HeardAndLungPracticeAdapter adapter;

    private GridLayoutManager gridLayoutManager;

    private Properties properties;

    private String type = "1";

    private ArrayList<String> datas = new ArrayList<>();
    /**
     * Maps each name to its 1-based position and is handed to the adapter along with the names.
     * For example, 'A,B,C' gives {A=1, B=2, C=3}, and a repeated name keeps only its last
     * position.
     */
    private HashMap<String, Integer> key = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("心肺听诊练习");
        // initGrid and the properties must be ready before initData, which uses both.
        initGrid();
        properties = PropertiesUtils.getNetConfigProperties(this);
        initData();
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_left, R.id.part_heart, R.id.part_lung})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.part_heart:
                // type is set before initData because initData picks the property key from it. The
                // selected tab gets the button shape and blue text, and the other tab loses its
                // background.
                type = "1";
                part_heart_text.setBackgroundResource(R.drawable.selector_btn_shape);
                part_heart_text.setTextColor(Color.parseColor("#0C8FEE"));
                part_lung_text.setBackgroundResource(0);
                part_lung_text.setTextColor(Color.parseColor("#FF001500"));
                initData();
                break;
            case R.id.part_lung:
                type = "2";
                part_heart_text.setBackgroundResource(0);
                part_heart_text.setTextColor(Color.parseColor("#FF001500"));
                part_lung_text.setBackgroundResource(R.drawable.selector_btn_shape);
                part_lung_text.setTextColor(Color.parseColor("#0C8FEE"));
                initData();
                break;
            default:
                break;
        }
    }

    private void initData() {

        datas.clear();
        key.clear();

        // On a reload the previous adapter is emptied and the recycler's child views are removed
        // before the new list is built, so no rows from the other tab remain.
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            practice_name_recycler.removeAllViews();
        }

//       1  心脏 2 肺
        String nameList;
        if (type.equals("1")) {
            nameList = PropertiesUtils.getString(properties, "hrart_practice_name", true);
        } else {
            nameList = PropertiesUtils.getString(properties, "lung_practice_name", true);
        }

        // Only null counts as failure here: an empty string splits into one empty name and shows
        // as a single row.
        if (nameList == null) {
            ToastUtils.showShort("初始化数据失败");
            finish();
        } else {
            String[] list = nameList.split(",");
            for (int i = 0; i < list.length; i++) {
                datas.add(list[i]);
                key.put(list[i], i + 1);
            }
            adapter = new HeardAndLungPracticeAdapter(this, R.layout.item_heart_lung_practice, datas, key);
            adapter.setType(type);
            practice_name_recycler.setLayoutManager(gridLayoutManager);
            practice_name_recycler.setHasFixedSize(true);
            practice_name_recycler.setNestedScrollingEnabled(true);
            practice_name_recycler.setAdapter(adapter);
        }
    }


    private void initGrid() {
        gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.canScrollVertically();
    }
}
