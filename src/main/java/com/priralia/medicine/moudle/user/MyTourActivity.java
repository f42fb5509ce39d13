/*
 * Shows the page that PageManager holds under "my_invitation" in a WebView, and finishes the
 * screen when the left title icon is tapped.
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

/**
 * 我的帖子的页面的h5
 */

public class MyTourActivity extends BaseActivity {
    @BindView(R.id.my_tour)
    protected WebView webView;
    /**
     * Stays null until a resume finds page info. Once it is non-null, later resumes reload the
     * page instead of building a new WebViewUtil.
     */
    private WebViewUtil mywebview = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_tour;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我的帖子");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageInfo pageInfo = PageManager.getPageInfo("my_invitation");
        // If the page info lookup returns null while nothing has been built yet, neither branch
        // runs and the next resume tries the lookup again.
        if (pageInfo!=null&&mywebview == null){
            mywebview = new WebViewUtil(pageInfo,webView,this);
        }else if (mywebview != null){
            mywebview.reload();
        }
    }

    @OnClick({R.id.iv_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

}
