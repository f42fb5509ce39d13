/*
 * Shows an answer card for the wrong-question list held in the static
 * MyWrongQueActivity.questionList as a five-column grid, with the resolve_control bar hidden.
 * initData hides the bar, gets the ACache and builds the grid. If the list is null or empty it
 * shows a toast and finishes instead. Tapping a cell is handled by WrongTestCardAdapter, which
 * hands the chosen position back to the caller.
 */
package com.priralia.medicine.moudle.test.wrong;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.utils.ToastUtils;

/**
 * 答题卡
 */
public class WrongTestCardActivity extends BaseActivity {

    @BindView(R.id.test_card_recyclerview)
    RecyclerView test_card_recyclerview;

    @BindView(R.id.resolve_control)
    LinearLayout resolve_control;

    // ACache 工具类
    private ACache aCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_card;
    }

    @Override
    public Object newP() {
        // This screen works without a presenter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        resolve_control.setVisibility(View.GONE);
        aCache = ACache.get(this);
        initCard();
    }

    private void initCard() {
        // The questions come from MyWrongQueActivity's static field rather than the Intent, so
        // this screen depends on that field already holding them when it opens.
        if (MyWrongQueActivity.questionList != null && MyWrongQueActivity.questionList.size() > 0) {
            WrongTestCardAdapter wrongTestCardAdapter  = new WrongTestCardAdapter(this, R.layout.item_test_card, MyWrongQueActivity.questionList, aCache);
            //gridview显示5列
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this,5);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            gridLayoutManager.setAutoMeasureEnabled(true);
            gridLayoutManager.canScrollVertically();
            test_card_recyclerview.setLayoutManager(gridLayoutManager);
            test_card_recyclerview.setAdapter(wrongTestCardAdapter);
            test_card_recyclerview.setHasFixedSize(true);
            test_card_recyclerview.setNestedScrollingEnabled(false);//禁止滑动
        } else {
            ToastUtils.showShort("初始化数据失败");
            finish();
        }
    }
}
