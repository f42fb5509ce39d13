/*
 * Adapter that inflates one layout for every row. It owns a list that is never null, and its edit
 * methods change that list in place. clear, removeItem and addData do not notify RecyclerView, so
 * the caller must call a notify method afterwards for the rows to update.
 */
package com.priralia.medicine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.priralia.medicine.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout RecyclerView adapter: every row inflates layoutResId and is filled by convert.
 * The list given to the constructor is kept by reference, so items the caller adds to it show
 * after notifyDataSetChanged. getDatas returns a copy.
 */
public abstract class SimpleAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;

    protected int layoutResId;

    protected List<T> datas;

    public SimpleAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public SimpleAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        // With no list given, the adapter makes its own empty ArrayList. This is why getItemCount
        // and the edit methods need no null check.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(context, parent, layoutResId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    protected abstract void convert(ViewHolder viewHoder, T item);

    /**
     * This also empties the caller's list, because the adapter holds it by reference.
     */
    public void clear() {
        datas.clear();
    }

    /**
     * A copy of the items, taken now: removing an item afterwards does not change it.
     */
    public List<T> getDatas() {
        return new ArrayList<T>(datas);
    }

    /**
     * Removes the first element that equals t, as judged by its equals method. If no element
     * matches, the list is left unchanged.
     */
    public void removeItem(T t) {
        datas.remove(t);
    }

    /**
     * Inserts the new items before the item at position and shifts the later items back. For
     * example, [a, b] with addData(0, [x, y]) becomes [x, y, a, b]. The position must lie between
     * 0 and size, or List.addAll throws IndexOutOfBoundsException. A null list is ignored.
     */
    public void addData(int position, List<T> list) {
        if (list != null) {
            datas.addAll(position, list);
        }
    }
}
