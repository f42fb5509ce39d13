/*
 * Lets the user pick an exam subject and hands the choice back to the caller as an activity
 * result. The starting subject comes from the "subject" extra of the launching intent. Two fixed
 * lists of names are shown in single-column RecyclerViews, and a selection in the second list
 * updates subjectId and the title. The right-hand text view returns subjectId under result code
 * 10012, while the left icon closes without a result.
 */
package com.priralia.medicine.moudle.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.TestSubjectDetailList;
import com.priralia.medicine.moudle.test.adapter.TestSubjectParentAdapter;
import com.priralia.medicine.moudle.test.adapter.TestSubjectSonAdapter;

import java.util.ArrayList;
import java.util.List;

public class TestSelectSubject extends BaseActivity {

    @BindView(R.id.subject_parent)
    protected RecyclerView subjectParent;

    @BindView(R.id.subject_son)
    protected RecyclerView subjectSon;

    private List<TestSubjectDetailList> lists2;

    private TestSubjectSonAdapter testSubjectSonAdapter;

    /**
     * Starts at 1. A "subject" extra of "2" sets it to 2, and any later selection in the second
     * list overwrites it.
     */
    private int subjectId = 1;

    /**
     * Example: extra "2" sets the second title and subjectId 2; extra "1" sets the first title and
     * keeps 1; a missing or other value leaves the title unset and subjectId at 1.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("subject");
            if (type != null ) {
                if (type.equals("1")) {
                    setTitleText("已选择临床执业医师");
                } else if (type.equals("2")) {
                    setTitleText("已选择临床执业助理医师");
                    subjectId = 2;
                }
            }
        }
        setRightText("确定");
        // Called after the intent is read, because the second list's adapter is built with the
        // subjectId that is current at that moment.
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shezhikemu;
    }

    /**
     * Returns null, so no presenter object is supplied for this screen.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * tv_right sends subjectId back as a String extra, for example "2", and finishes. iv_left only
     * finishes, so the caller receives no data.
     */
    @Override
    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.putExtra("subjectId", subjectId + "");
                setResult(10012, intent);
                this.finish();
                break;
            case R.id.iv_left:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化
     */
    private void initData() {
        // Each name becomes one entry with only its name set, and the array order is the display
        // order.
        String[] subjectName={"医师资格考试","乡村全科职业助理","护士资格考试",
                "药师资格考试","中级卫生资格考试","高级卫生资格考试","其他"};
        List<TestSubjectDetailList> lists = new ArrayList<>();
        for (int i=0;i<subjectName.length;i++){
            TestSubjectDetailList mData = new TestSubjectDetailList();
            mData.setSubjectName(subjectName[i]);
            lists.add(mData);
        }
        TestSubjectParentAdapter testSubjectParentAdapter = new TestSubjectParentAdapter(this,R.layout.item_test_subject_parent,lists);
        // One span makes the grid a plain vertical list.
        GridLayoutManager lm = new GridLayoutManager(this, 1);
        lm.setSmoothScrollbarEnabled(true);
        lm.setAutoMeasureEnabled(true);
        lm.canScrollVertically();
        subjectParent.setLayoutManager(lm);
        subjectParent.setAdapter(testSubjectParentAdapter);
        subjectParent.setHasFixedSize(true);
        subjectParent.setNestedScrollingEnabled(false);



        lists2 = new ArrayList<>();
        String[] sonSubjectName={"临床","中医","口腔","公共卫生","其他"};
        for ( int j=0;j<sonSubjectName.length;j++){
            TestSubjectDetailList mDatas = new TestSubjectDetailList();
            mDatas.setSubjectName(sonSubjectName[j]);
            lists2.add(mDatas);
        }
        testSubjectSonAdapter = new TestSubjectSonAdapter(this,lists2,subjectId);
        GridLayoutManager gm = new GridLayoutManager(this, 1);
        gm.setSmoothScrollbarEnabled(true);
        gm.setAutoMeasureEnabled(true);
        gm.canScrollVertically();
        subjectSon.setLayoutManager(gm);
        subjectSon.setAdapter(testSubjectSonAdapter);
        subjectSon.setHasFixedSize(true);
        subjectSon.setNestedScrollingEnabled(false);
        // Titles exist only for ids 1 and 2. Any other id still changes the returned subjectId but
        // keeps the previous title.
        testSubjectSonAdapter.setOnItemSelected(new TestSubjectSonAdapter.OnItemSelected() {
            @Override
            public void itemSelected(int sonSubjectId) {
                subjectId = sonSubjectId;
                if (sonSubjectId == 1 ){
                    setTitleText("已选择临床执业医师");
                }else if (sonSubjectId == 2){
                    setTitleText("已选择临床执业助理医师");
                }
            }
        });
    }
}
