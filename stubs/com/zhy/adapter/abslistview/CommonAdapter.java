/*
 * Stand-in for com.zhy.adapter.abslistview.CommonAdapter (hongyangAndroid baseAdapter library,
 * not served by any registry here). Own code written from the app's callers: the
 * (Context, layoutId, datas) constructor and convert(ViewHolder, T, int).
 */
package com.zhy.adapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.WeakHashMap;

/**
 * A ListView adapter whose rows all use one layout; each row is filled by convert. Recycled row
 * views keep their ViewHolder in this adapter (not in the view's tag, which the app uses itself).
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int layoutId;
    private final WeakHashMap<View, ViewHolder> holders = new WeakHashMap<View, ViewHolder>();

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row is inflated from the single layoutId here, unlike the library, whose CommonAdapter
     * builds on a multi-type adapter that picks a layout delegate for each item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = convertView == null ? null : holders.get(convertView);
        if (holder == null) {
            View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new ViewHolder(itemView);
            holders.put(itemView, holder);
        }
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    protected abstract void convert(ViewHolder holder, T item, int position);
}
