/*
 * Shows a vertical list of note entries with dividers between rows. At present the list holds one
 * placeholder entry, whose description says there is no note content yet and whose time is empty.
 * onCreateView inflates the layout and binds rvNotes. onViewCreated then fills the list and
 * attaches a row adapter that writes each entry's description and time into its row.
 */
package com.priralia.medicine.moudle.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.priralia.medicine.moudle.home.bean.CollectionBean;
import com.priralia.medicine.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NotesFragment extends Fragment {
    /**
     * Backing list for the adapter; it is null until initData runs.
     */
    private List<CollectionBean> collectionList;
    private CommRecyclerviewAdapter<CollectionBean> notesAdapter;

    @BindView(R.id.rv_notes) RecyclerView rvNotes;

    /**
     * Creates a fresh list holding exactly one entry; the empty time string leaves that row's time
     * text blank.
     */
    public void initData() {
        collectionList = new ArrayList<>();
        CollectionBean collectionBean = new CollectionBean();
        collectionBean.setDesc("暂无笔记内容");
        collectionBean.setTime("");
        collectionList.add(collectionBean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.framgent_notes, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the adapter is built below, because collectionList is passed to its
        // constructor and would otherwise still be null.
        initData();
        rvNotes.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //分割线
        rvNotes.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        notesAdapter = new CommRecyclerviewAdapter<CollectionBean>(getActivity(), R.layout.item_notes, collectionList) {
            @Override
            protected void convert(ViewHolder holder, CollectionBean collectionBean, int position) {
                TextView tvDesc = (TextView) holder.getView(R.id.tv_desc);
                // Reads the row text from collectionList by position, not from the collectionBean
                // argument, so rows depend on collectionList matching the adapter's data order.
                tvDesc.setText(collectionList.get(position).getDesc());
                TextView tvTime = (TextView) holder.getView(R.id.tv_time);
                tvTime.setText(collectionList.get(position).getTime());
            }
        };

        rvNotes.setAdapter(notesAdapter);
    }
}
