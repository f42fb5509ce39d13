/*
 * Shows the user's evaluations in a WebView set up once from the "comment" page entry in initData.
 * The left icon closes the screen.
 */
package com.priralia.medicine.moudle.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.WebViewUtil;

public class MyEvaluateAllActivity extends BaseActivity {

    @BindView(R.id.my_comment)
    protected WebView comment;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我的评价");
        // The page is loaded only at creation, with no reload on resume, so it refreshes only when
        // the activity is recreated. The WebViewUtil instance is not stored in a field.
        PageInfo pageInfo = PageManager.getPageInfo("comment");
        new WebViewUtil(pageInfo, comment, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_all;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick(R.id.iv_left)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
