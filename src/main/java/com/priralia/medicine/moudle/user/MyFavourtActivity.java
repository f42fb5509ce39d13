/*
 * Shows the user's collection in a WebView set up once from the "my_collection" page entry, and
 * puts a search icon on the title bar's right button.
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

public class MyFavourtActivity extends BaseActivity {
    @BindView(R.id.my_fav)
    protected WebView webView;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我的收藏");
        setRightButtonImg(R.mipmap.icon_search);
        // A null lookup leaves the WebView empty; unlike the screens that load in onResume, this
        // one loads only at creation.
        PageInfo pageInfo = PageManager.getPageInfo("my_collection");
        if (pageInfo != null) {
            new WebViewUtil(pageInfo, webView, this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_favourt;
    }

    @Override
    public Object newP() {
        return null;
    }
}
