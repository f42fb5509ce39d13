/*
 * Shows the user's wrong answers in a WebView, using the page entry that PageManager returns for
 * "my_wrong_question". Loading waits for onResume: the first resume creates a WebViewUtil for the
 * bound WebView, and each later resume reloads it. When no page info is found, the WebView stays
 * empty.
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
import com.priralia.medicine.utils.WebViewUtil;

/**
 * ClassName:WrongAnswerActivity
 * 	错题
 */
public class WrongAnswerActivity extends BaseActivity {
	private static final String TITLE = "错答题";

	@BindView(R.id.my_wrong_que)
	protected WebView webView;

	private WebViewUtil webViewUtil;

	/**
	 * Looked up when the instance is constructed, before initData runs.
	 */
	private PageInfo pageInfo = PageManager.getPageInfo("my_wrong_question");

	@Override
	public void initData(Bundle savedInstanceState) {
		setTitleText(TITLE);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_login_bak;
	}

	@Override
	public Object newP() {
		return null;
	}

	/**
	 * Named OnClick with a capital O; the binding class calls it by that name.
	 */
	@OnClick({R.id.iv_left})
	public void OnClick(View view) {
		switch (view.getId()) {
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
		// A WebViewUtil is created once per instance, so returning from another screen refreshes
		// the page instead of building a new helper.
		if (pageInfo != null && webViewUtil == null){
			webViewUtil = new WebViewUtil(pageInfo,webView,this);
		}else if(pageInfo != null && webViewUtil != null){
			webViewUtil.reload();
		}
	}


}
