/*
 * Shows the "experience_share_list" web page with a right-hand text action that opens
 * ExperienceShareActivity. initData builds the WebViewUtil once, and each onResume reloads it, so
 * coming back from the share screen refreshes the list. The back button finishes the activity.
 */
package com.priralia.medicine.moudle.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.WebViewUtil;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.bt_notes)
    Button btNotes;
    @BindView(R.id.bt_read)
    Button btRead;
    @BindView(R.id.bt_toll)
    Button btToll;
    @BindView(R.id.content)
    FrameLayout content;
    private Fragment newsFragment;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Looked up when the activity object is created. If it is null, webViewUtil is never set, so
     * both initData and onResume skip the page.
     */
    PageInfo pageInfo = PageManager.getPageInfo("experience_share_list");
    WebViewUtil webViewUtil = null;
    @BindView(R.id.home_experience_share)
    protected WebView webView;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("分享");
        setRightText("我来分享");
        if (pageInfo != null) {
            webViewUtil = new WebViewUtil(pageInfo, webView,this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_share;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        // iv_left closes the screen. tv_right is the right-hand text set in initData.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                startActivity(ExperienceShareActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when initData has built the helper.
        if (pageInfo != null && webViewUtil != null) {
            webViewUtil.reload();
        }
    }

}
