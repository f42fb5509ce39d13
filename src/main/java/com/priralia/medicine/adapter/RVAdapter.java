/*
 * Abstract adapter base passing the context, one item layout id and the data list unchanged to
 * CommonAdapter.
 */
package com.priralia.medicine.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public abstract class RVAdapter<T> extends CommonAdapter<T> {
    public RVAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }
}
