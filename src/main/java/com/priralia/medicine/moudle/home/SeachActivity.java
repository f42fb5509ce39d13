/*
 * Hosts a WebView for the "search_result" page from PageManager. On the first resume it wraps the
 * WebView in a WebViewUtil, and on each later resume it reloads through that same helper. If
 * PageManager returns null for that page, onResume does nothing.
 */
package com.priralia.medicine.moudle.home;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.WebViewUtil;

public class SeachActivity extends BaseActivity {
    @BindView(R.id.search_sys)
    protected WebView webView;
    /**
     * Looked up once, when the activity object is created.
     */
    private PageInfo pageInfo = PageManager.getPageInfo("search_result");
    private WebViewUtil webViewUtil = null;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seach;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pageInfo != null && webViewUtil == null) {
            webViewUtil = new WebViewUtil(pageInfo, webView,this);
        } else if(pageInfo != null && webViewUtil != null){
            webViewUtil.reload();
        }
    }
}
