/*
 * Holder for one inflated row. getView finds a child by id, caches the result in mViews, and
 * returns the cached view on later calls. setText and setOnClickListener are built on getView and
 * return this, so calls can be chained.
 */
package com.priralia.medicine.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * RecyclerView holder of one inflated row; looks views up by id once and keeps them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;

    private View mConvertView;

    public ViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
        mViews = new SparseArray<View>();
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // The row is inflated against parent so that the parent's layout params apply, but it is
        // not attached. RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * 通过viewId获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // If the id is missing from the row, findViewById gives null. That null is cached, so each
        // later call searches the row again.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The unchecked cast means the caller's target type must match the view's class. Otherwise
        // a ClassCastException is raised where the caller assigns the result.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        // The id must name a TextView or a subclass of it. A missing id fails here with a
        // NullPointerException.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
