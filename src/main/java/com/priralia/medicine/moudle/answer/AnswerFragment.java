/*
 * Shows the "answer_race" page in a WebView under the title 抢答, with page setup done by
 * WebViewUtil. Each time an enter animation is created, the page is reloaded and, from Lollipop
 * on, the status bar is recolored.
 */
package com.priralia.medicine.moudle.answer;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebView;

import butterknife.BindView;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseFragment;
import com.priralia.medicine.utils.PageInfo;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.WebViewUtil;

/**
 *  答疑抢答
 */

public class AnswerFragment extends BaseFragment {
    @BindView(R.id.answer_and_question)
    protected WebView webView;

    protected WebViewUtil mWebviewUtil;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("抢答");
        PageInfo pageInfo = PageManager.getPageInfo("answer_race");
        mWebviewUtil = new WebViewUtil(pageInfo, webView, getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only entering reloads and recolors; exit animations pass straight through.
        if(enter) {
            // Skipped while initData has not yet created the helper.
            if(mWebviewUtil != null) {
                mWebviewUtil.reload();
            }

            // setStatusBarColor exists only from API 21, and the status bar color applies only
            // with the system-bar-background flag set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.home_search_bar_color4));
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }
}
