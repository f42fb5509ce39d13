/*
 * Stand-in for com.zhy.adapter.abslistview.ViewHolder (hongyangAndroid baseAdapter library, not
 * served by any registry here). Own code written from the app's callers: getView, setText,
 * getConvertView.
 */
package com.zhy.adapter.abslistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one row view of a ListView and caches the views looked up in it by id. The row view's
 * own tag is left free for the app.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    /**
     * Built from the row view alone, unlike the library's holder, whose constructor also takes the
     * context, parent and position.
     */
    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
