/*
 * Loads the page that PageManager holds under "my_money" into a WebView once, when the screen's
 * data is first set up.
 */
package com.priralia.medicine.moudle.user;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.WebViewUtil;

/**
 * 我的钱包页面
 */

public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.my_money)
    protected WebView webView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我的钱包");
        PageInfo pageInfo = PageManager.getPageInfo("my_money");
        // The WebViewUtil is not kept, and without page info none is created. Unlike
        // MyTourActivity, nothing reloads the page on resume.
        if (pageInfo!=null){
            new WebViewUtil(pageInfo,webView,this);
        }

    }
}
