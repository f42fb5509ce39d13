/*
 * Binds each RecommendBooks item into the item_e_book_list layout. The title goes in the name
 * view, and the lastChapter field goes in the size view; BookListActivity fills that field with
 * the formatted file size.
 */
package com.priralia.medicine.moudle.ebook;

import android.content.Context;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.SimpleAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.Recommend.RecommendBooks;

import java.util.List;

public class EBookListAdapter extends SimpleAdapter<RecommendBooks> {
    public EBookListAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    public EBookListAdapter(Context mContext, int layoutId, List<RecommendBooks> dataList) {
        super(mContext, layoutId, dataList);
    }

    @Override
    protected void convert(ViewHolder viewHoder, RecommendBooks item) {
        viewHoder.setText(R.id.e_book_list_book_name, item.getTitle());
        viewHoder.setText(R.id.e_book_list_book_size, item.getLastChapter());
    }
}
