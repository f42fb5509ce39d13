/*
 * Shows the user's Q&A page in a WebView configured from the "my_qa" page entry. The right title
 * text opens ThinkTankMain3Activity to post a question.
 */
package com.priralia.medicine.moudle.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.moudle.topic.ThinkTankMain3Activity;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.WebViewUtil;

public class MyAnswerActivity extends BaseActivity {
    @BindView(R.id.my_qa)
    protected WebView webView;
    /**
     * Created once, on the first resume where the page info exists; it stays null until then.
     */
    private WebViewUtil mywebview = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我的问答");
        setRightText("发布提问");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                startActivity(ThinkTankMain3Activity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume that finds page info builds the WebViewUtil, and each later resume
        // reloads it, so content changed elsewhere (for example after posting a question) shows on
        // return. If the lookup returns null, nothing loads and the next resume tries again.
        PageInfo pageInfo = PageManager.getPageInfo("my_qa");
        if (pageInfo != null && mywebview == null) {
            mywebview = new WebViewUtil(pageInfo, webView, this);
        } else if (mywebview != null) {
            mywebview.reload();
        }

    }
}
