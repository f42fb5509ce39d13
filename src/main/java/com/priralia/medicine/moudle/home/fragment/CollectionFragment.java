/*
 * Lists the e-books saved in the local cache and opens one in the reader when its row is tapped.
 * The cached JSON is parsed into a Recommend, and each book's title becomes one CollectionBean in
 * collectionAList. The adapter reads rows from that list, and click handlers index back into
 * recommend's book list by the same position, so both lists must stay in the same order and size.
 * The cache and list must exist before initData runs, which onViewCreated ensures, and onResume
 * reloads the list and builds a fresh adapter.
 */
package com.priralia.medicine.moudle.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralia.medicine.R;
import com.priralia.medicine.adapter.CommRecyclerviewAdapter;
import com.priralia.medicine.adapter.base.ViewHolder;
import com.priralia.medicine.entities.Recommend;
import com.priralia.medicine.moudle.ebook.ReadActivity;
import com.priralia.medicine.moudle.home.bean.CollectionBean;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.utils.JsonUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.priralia.medicine.widget.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends Fragment {

    @BindView(R.id.rv_book)
    RecyclerView rvBook;
    private CommRecyclerviewAdapter<CollectionBean> videoAdapter;
    private CommRecyclerviewAdapter<CollectionBean> bookAdapter;
    private List<CollectionBean> collectionAList, collectionBList;
    private ACache aCache;
    /**
     * Kept after parsing so a row's position can be turned back into the full book object when it
     * is clicked.
     */
    private Recommend recommend;

    /**
     * Rebuilds collectionAList from the cached "my_ebook_list" JSON. An empty cache leaves the
     * list empty. A parse failure shows a toast and also leaves it empty, since the clear has
     * already run. One bean is added per book in order, so index i here matches index i in
     * recommend.getBooks().
     */
    public void initData() {
        collectionAList.clear();
        String data = aCache.getAsString("my_ebook_list");
        if (!StringUtils.isEmpty(data)) {
            recommend = JsonUtils.fromJson(data, Recommend.class);
            if (recommend == null) {
                ToastUtils.showShort("读取本地数据失败");
                return;
            }
            for (int i = 0; i < recommend.getBooks().size(); i++) {
                CollectionBean collectionBean = new CollectionBean();
                collectionBean.setDesc(recommend.getBooks().get(i).getTitle());
                // Saved books carry no time, so the time row renders blank.
                collectionBean.setTime("");
                collectionAList.add(collectionBean);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.framgent_collection, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cache and list are created before initData because it dereferences both.
        aCache = ACache.get(getActivity());
        collectionAList = new ArrayList<>();
        initData();

        rvBook.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Turning off nested scrolling lets an enclosing scroll container move this list as part
        // of its own content.
        rvBook.setNestedScrollingEnabled(false);
        rvBook.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        bookAdapter = new CommRecyclerviewAdapter<CollectionBean>(getActivity(), R.layout.item_collection,
                collectionAList) {
            @Override
            protected void convert(ViewHolder holder, final CollectionBean collectionBean, final int position) {
                TextView tvDesc = holder.getView(R.id.tv_desc);
                // Text is read from collectionAList by position, which is the same list handed to
                // the adapter.
                tvDesc.setText(collectionAList.get(position).getDesc());
                TextView tvTime = holder.getView(R.id.tv_time);
                tvTime.setText(collectionAList.get(position).getTime());
                RelativeLayout my_ebook_item = (RelativeLayout) holder.getView(R.id.my_ebook_item);
                my_ebook_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开本地电子教材
                        Intent intent = new Intent(getActivity(), ReadActivity.class);
                        // Relies on the one-to-one order set up by initData: row 2 opens
                        // recommend.getBooks().get(2).
                        intent.putExtra("recommendBooksBean", (Serializable) recommend.getBooks().get(position));
                        intent.putExtra("isFromSD", true);
                        // The reader's result comes back to this fragment under request code 7777.
                        startActivityForResult(intent, 7777);
                    }
                });
            }
        };
        rvBook.setAdapter(bookAdapter);


    }

    /**
     * onViewCreated has already set bookAdapter, so this branch runs on the first resume too. The
     * list is reloaded from the cache each time the fragment comes back, for example after
     * returning from the reader.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bookAdapter != null) {
            initData();
            bookAdapter = null;
            // Clears the current child views and binds a new adapter over the refreshed list,
            // rather than notifying the old adapter of the change.
            rvBook.removeAllViews();
            bookAdapter = new CommRecyclerviewAdapter<CollectionBean>(getActivity(), R.layout.item_collection,
                    collectionAList) {
                @Override
                protected void convert(ViewHolder holder, final CollectionBean collectionBean, final int position) {
                    TextView tvDesc = holder.getView(R.id.tv_desc);
                    tvDesc.setText(collectionAList.get(position).getDesc());
                    TextView tvTime = holder.getView(R.id.tv_time);
                    tvTime.setText(collectionAList.get(position).getTime());
                    RelativeLayout my_ebook_item = (RelativeLayout) holder.getView(R.id.my_ebook_item);
                    my_ebook_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //打开本地电子教材
                            Intent intent = new Intent(getActivity(), ReadActivity.class);
                            intent.putExtra("recommendBooksBean", (Serializable) recommend.getBooks().get(position));
                            intent.putExtra("isFromSD", true);
                            startActivityForResult(intent, 7777);
                        }
                    });
                }
            };
            rvBook.setAdapter(bookAdapter);
        }

    }

}
