/*
 * Stand-in for com.zhy.adapter.recyclerview.base.ViewHolder (hongyangAndroid baseAdapter /
 * base-rvadapter library, not served by any registry here). Own code written from the app's
 * callers: getView, setText, getConvertView.
 */
package com.zhy.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one row of a RecyclerView and caches the views looked up in it by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    /**
     * Built from the row view alone, unlike the library's holder, whose constructor also takes a
     * Context.
     */
    public ViewHolder(View itemView) {
        super(itemView);
        this.convertView = itemView;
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
