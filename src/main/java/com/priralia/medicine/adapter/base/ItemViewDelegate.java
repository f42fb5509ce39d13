/*
 * One list item view type: its layout, a test for which items match it, and how to bind one.
 */
package com.priralia.medicine.adapter.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);

}
