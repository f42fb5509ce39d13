/*
 * RecyclerView.Adapter in which every row inflates mLayoutId through ViewHolder.createViewHolder,
 * and a subclass fills each row in convert. When mDatas is null, getItemCount reports zero rows,
 * so onBindViewHolder is never asked for an item.
 */
package com.priralia.medicine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.priralia.medicine.adapter.base.ViewHolder;

import java.util.List;

/**
 * Single-layout RecyclerView adapter over the caller's list (kept by reference); convert also gets
 * the row position.
 */
public abstract class CommRecyclerviewAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;

    protected int mLayoutId;

    protected List<T> mDatas;

    public CommRecyclerviewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so the index is in range as long
        // as the adapter was notified of every change to the list.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * The position is the item's index in mDatas at bind time.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);
}
