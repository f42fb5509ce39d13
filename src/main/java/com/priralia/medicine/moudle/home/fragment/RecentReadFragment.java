/*
 * Lists the titles of recently read e-books in a one-column grid, taken from a JSON string that
 * ACache holds under the key my_recent_read_ebook_list. onCreateView binds the views and then
 * calls initData, which parses the cached JSON into a Recommend and copies each book's title into
 * bookList. onViewCreated then attaches an adapter over that list. The empty-record text is hidden
 * only when the cached JSON parses to a non-null Recommend.
 */
package com.priralia.medicine.moudle.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.CommRecyclerviewAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.Recommend;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.utils.JsonUtils;
import com.priralia.medicine.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecentReadFragment extends Fragment {
    /**
     * Holds titles only, in the order of the cached book list; it stays empty when nothing is
     * cached or the parse returns null.
     */
    private List<String> bookList;
    private CommRecyclerviewAdapter<String> bookAdapter;
    private CommRecyclerviewAdapter<String> videoAdapter;

    @BindView(R.id.rv_book) RecyclerView rvBook;
    @BindView(R.id.no_recent_read_record) TextView no_recent_read_record;
    private ACache aCache;


    /**
     * Needs the views bound first, since it may hide no_recent_read_record. With no cached string,
     * the list stays empty and the record text keeps its layout visibility. A parsed Recommend
     * with an empty book list still hides the text, and the grid then shows nothing.
     */
    public void initData(){
        aCache = ACache.get(getActivity());
        bookList = new ArrayList<>();
        String data = aCache.getAsString("my_recent_read_ebook_list");
        if (StringUtils.isNotEmpty(data)){
            Recommend recommend = JsonUtils.fromJson(data, Recommend.class);
            if(recommend!=null){
                no_recent_read_record.setVisibility(View.GONE);
                for (int i = 0; i < recommend.getBooks().size(); i++) {
                    // Each element of getBooks() is cast to Recommend.RecommendBooks to read its
                    // title.
                    bookList.add(((Recommend.RecommendBooks) recommend.getBooks().get(i)).getTitle());
                }
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.framgent_recent_read, container, false);
        ButterKnife.bind(this, view);
        // Called after bind so the views it touches are set, and before onViewCreated builds the
        // adapter over bookList.
        initData();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A span count of 1 lays the titles out as a single column.
        rvBook.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        bookAdapter = new CommRecyclerviewAdapter<String>(getActivity(), R.layout.item_book, bookList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tvBookName = (TextView) holder.getView(R.id.tv_book_name);
                tvBookName.setText(bookList.get(position));
            }
        };

        rvBook.setAdapter(bookAdapter);

    }

}
