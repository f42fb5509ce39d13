/*
 * Shows the user's followed items in a WebView configured from the "my_attention" page entry,
 * loading lazily in onResume rather than in initData.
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

public class MyAttentionActivity extends BaseActivity {

    @BindView(R.id.my_attention)
    protected WebView webView;
    /**
     * Null until a resume finds the page info; after that it is reused for reloads.
     */
    private WebViewUtil mywebview = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("关注");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first successful lookup builds the helper and every later resume reloads it, so
        // returning to the screen refreshes the list. A null lookup skips loading and is retried
        // on the next resume.
        PageInfo pageInfo = PageManager.getPageInfo("my_attention");
        if (pageInfo != null && mywebview == null) {
            mywebview = new WebViewUtil(pageInfo, webView, this);
        } else if (mywebview != null) {
            mywebview.reload();
        }

    }
}
