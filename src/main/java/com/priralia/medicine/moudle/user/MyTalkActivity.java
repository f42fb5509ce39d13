/*
 * Lecturing screen: a WebView built from the "my_lesson" page entry lists the user's lessons. The
 * add_talk button opens MyTalkAddActivity, and the right title text opens UploadActivity flagged
 * for the become-a-teacher flow.
 */
package com.priralia.medicine.moudle.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.moudle.setting.UploadActivity;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.WebViewUtil;

public class MyTalkActivity extends BaseActivity {

    @BindView(R.id.my_lesson_webview)
    protected WebView webView;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我来讲课");
        setRightText("成为老师");
        // Loaded once in initData; if the lookup returns null, the WebView stays blank.
        PageInfo pageInfo = PageManager.getPageInfo("my_lesson");
        if (pageInfo != null) {
            new WebViewUtil(pageInfo, webView, this);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_talk;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_left, R.id.add_talk, R.id.tv_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.add_talk:
                startActivity(MyTalkAddActivity.class);
                break;
            case R.id.tv_right:
                // A plain Intent is built here instead of passing the class directly, because the
                // extra has to travel with it.
                Intent intent = new Intent(this, UploadActivity.class);
                // The extra is the string "1", not a boolean, so the receiving screen has to read
                // it with getStringExtra.
                intent.putExtra("isToBecomeTeacher", "1");
                startActivity(intent);
                break;

        }
    }
}
