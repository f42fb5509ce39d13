/*
 * Lists teachers for one-to-one help and offers a way to sign up as one. initData sets the title
 * and the right-hand button text, then posts a request for the teacher list. The success callback
 * builds the adapter and layout only when the response reports success and the list is non-empty.
 * The right-hand button opens UploadActivity with isToBecomeTeacher set to 1 and finishes this
 * screen.
 */
package com.priralia.medicine.moudle.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.TeacherEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.moudle.home.teacherAdapter.TeacherAdapter;
import com.priralia.medicine.moudle.setting.UploadActivity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 一对一辅助
 */

public class OneToOneActivity extends BaseActivity {

    @BindView(R.id.oneToOne_recycler)
    RecyclerView oneToOne_recycler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_to_one;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("一对一辅助");
        setRightText("成为老师");
        onGetTeacherDataList();
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                Intent uploadIntent = new Intent(this,UploadActivity.class);
                uploadIntent.putExtra("isToBecomeTeacher","1");
                startActivity(uploadIntent);
                // Because this activity finishes here, backing out of UploadActivity skips this
                // list and returns to whatever screen opened it.
                finish();
                break;
            default:
                break;
        }
    }

    private void onGetTeacherDataList() {
        HashMap<String, String> mHashMap = new HashMap<>();
        // The request body holds a single form field, limit, set to 5.
        mHashMap.put("limit", "5");
        String uri = "http://api.medapp.example/SNS/MsgHdr/UserMain/p_teacher_list";
        OkHttpHelper instance = OkHttpHelper.getInstance();
        instance.doPost(uri, mHashMap, new BaseCallback<TeacherEntity>() {
            @Override
            public void onSuccess(Response response, TeacherEntity object) {
                // A null or unsuccessful response, or an empty teacher list, leaves the recycler
                // without an adapter, so no rows appear.
                if (object != null && object.isSuccess()) {
                    if (object.getObject().getUserMainList().size() > 0) {
                        TeacherAdapter teacherAdapter = new TeacherAdapter(OneToOneActivity.this, R.layout.item_teacher_list, object.getObject().getUserMainList());
                        teacherAdapter.setOneToOne(true);
                        // A span count of 1 makes the grid a single column with one teacher per
                        // row. Nested scrolling is turned off below, so the recycler takes no part
                        // in a parent's nested scroll.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(OneToOneActivity.this,1);
                        gridLayoutManager.setSmoothScrollbarEnabled(true);
                        gridLayoutManager.setAutoMeasureEnabled(true);
                        gridLayoutManager.canScrollVertically();
                        oneToOne_recycler.setLayoutManager(gridLayoutManager);
                        oneToOne_recycler.setAdapter(teacherAdapter);
                        oneToOne_recycler.setHasFixedSize(true);
                        oneToOne_recycler.setNestedScrollingEnabled(false);
                    }
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

}
