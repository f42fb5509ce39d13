/*
 * Stand-in for com.scwang.smartrefresh.layout.header.ClassicsHeader (SmartRefreshLayout 1.1.x,
 * not served by any registry here). Own code written from the app's callers.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The text header shown above the content of a SmartRefreshLayout while it is pulled down or
 * refreshing: a state line and, below it, the last-update line.
 */
public class ClassicsHeader extends LinearLayout {

    private TextView titleText;
    private TextView lastUpdateText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        // Only text lines are drawn here; the library's ClassicsHeader also shows an arrow and a
        // progress image.
        titleText = new TextView(context);
        titleText.setTextColor(Color.DKGRAY);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleText.setText("下拉可以刷新");
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        lastUpdateText = new TextView(context);
        lastUpdateText.setTextColor(Color.GRAY);
        lastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // This line stays hidden until setLastUpdateText gives it a non-empty text; the library's
        // ClassicsHeader fills it by itself with the last refresh time and updates it after each
        // successful refresh.
        lastUpdateText.setVisibility(GONE);
        addView(lastUpdateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** An empty text hides the last-update line. */
    public ClassicsHeader setLastUpdateText(CharSequence text) {
        lastUpdateText.setText(text);
        lastUpdateText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    /** Called by SmartRefreshLayout when its state changes. */
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleText.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                titleText.setText("释放立即刷新");
                break;
            case Refreshing:
                titleText.setText("正在刷新...");
                break;
            case RefreshFinish:
                titleText.setText("刷新完成");
                break;
            default:
                break;
        }
    }

    /** Called by SmartRefreshLayout when a refresh ends; marks a failed refresh. */
    public void onFinish(boolean success) {
        titleText.setText(success ? "刷新完成" : "刷新失败");
    }
}
