/*
 * Shows the user's orders in a WebView set up from the "my_order" page entry, and opens
 * MyOrderDialogFragment when the jujue view is tapped.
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

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.my_order)
    WebView webView;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我的订单");

        // Loaded once in initData; if the lookup returns null, the WebView stays empty.
        PageInfo pageInfo = PageManager.getPageInfo("my_order");
        if (pageInfo != null) {
            new WebViewUtil(pageInfo, webView, this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick(R.id.jujue)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.jujue:
                // A new dialog is created for each tap, and the string is the fragment-manager tag
                // under which it is shown. getFragmentManager() is used because
                // MyOrderDialogFragment extends the framework android.app.DialogFragment, not the
                // support-library one.
                MyOrderDialogFragment myOrderDialogFragment = new MyOrderDialogFragment();
                myOrderDialogFragment.show(getFragmentManager(), "ErrorCorrectionFragment");

                break;
        }
    }
}
