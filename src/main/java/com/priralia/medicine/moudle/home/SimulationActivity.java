/*
 * Opens the "test_index_spot" web page for the current subject. The subject is read from
 * preferences under "subjectId" and defaults to "1", and it is added to the page's query
 * parameters before a WebViewUtil is built on the bound WebView. If PageManager has no such page,
 * a toast is shown instead. Every resume calls PageManager.finishAllActivity(), and the back
 * button closes the screen.
 */
package com.priralia.medicine.moudle.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.utils.WebViewUtil;

/**
 * Explain:全真模拟
 */

public class SimulationActivity extends BaseActivity {

    @BindView(R.id.quanzhenmoni_list)
    protected WebView webView;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("全真模拟");
        PageInfo pageInfo = PageManager.getPageInfo("test_index_spot");
        if(pageInfo != null){
            String subjectId = PreferencesUtils.getString(this, "subjectId");
            if(StringUtils.isEmpty(subjectId)){
                subjectId = "1";
            }
            pageInfo.setPageName("全真模拟");
            // Appends rather than replaces. An empty parameter becomes "subject=1", while an
            // existing "a=5" with subjectId "3" becomes "a=5&subject=3".
            if(StringUtils.isEmpty(pageInfo.getPageParam())){
                pageInfo.setPageParam("subject=" + subjectId);
            }else{
                pageInfo.setPageParam(pageInfo.getPageParam() + "&subject=" + subjectId);
            }
            // The helper is not kept, so nothing here reloads the page on resume.
            new WebViewUtil(pageInfo, webView,this);
        }else{
            ToastUtils.showShort("您要访问的页面不存在");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_simulation_main;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Named OnClick with a capital O, and the binding class calls it by that exact name.
     */
    @OnClick({R.id.iv_left})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageManager.finishAllActivity();
    }
}
