/*
 * Stand-in for com.scwang.smartrefresh.layout.footer.ClassicsFooter (SmartRefreshLayout 1.1.x,
 * not served by any registry here). Own code written from the app's callers.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The text footer below the content of a SmartRefreshLayout. Its visibility is left to the app
 * (which shows it while more data can be loaded); its text follows the load-more state.
 */
public class ClassicsFooter extends LinearLayout {

    private TextView titleText;

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        // Only a text line is drawn here; the library's ClassicsFooter also shows an arrow and a
        // progress image.
        titleText = new TextView(context);
        titleText.setTextColor(Color.DKGRAY);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleText.setText("上拉加载更多");
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Called by SmartRefreshLayout when its state changes. */
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullUpToLoad:
                titleText.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                titleText.setText("释放立即加载");
                break;
            case Loading:
                titleText.setText("正在加载...");
                break;
            case LoadFinish:
                titleText.setText("加载完成");
                break;
            default:
                break;
        }
    }

    /** Called by SmartRefreshLayout when a load ends; marks a failed load. */
    public void onFinish(boolean success) {
        titleText.setText(success ? "加载完成" : "加载失败");
    }
}
