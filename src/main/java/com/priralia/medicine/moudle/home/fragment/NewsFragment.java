/*
 * Shows a vertical list of sample entries in a fragment. onCreateView inflates the layout and
 * binds rvNews. onViewCreated then fills newsList with two hard-coded entries, sets a vertical
 * layout manager and a divider, and attaches an adapter. The adapter's convert copies each entry's
 * eight text fields into its row. initData must run before the adapter is built, since the adapter
 * is handed newsList.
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
import com.priralia.medicine.moudle.home.bean.News;
import com.priralia.medicine.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends Fragment {

    @BindView(R.id.rv_news)
    RecyclerView rvNews;

    private CommRecyclerviewAdapter<News> newsAdapter;

    /**
     * Replaced by a new two-entry list on every initData call.
     */
    private List<News> newsList;

    /**
     * Values are stored as ready-to-show strings with their units, so convert sets them without
     * formatting.
     */
    public void initData() {
        newsList = new ArrayList<>();

        News news = new News();
        news.setName("王雨桐");
        news.setTime("下午 3:20");
        news.setScore("97分");
        news.setValue("价值59元");
        news.setPay("200");
        news.setPlay("100");
        news.setSay("300");
        news.setLike("300");

        News news1 = new News();
        news1.setName("王雨桐");
        news1.setTime("下午 4:20");
        news1.setScore("90分");
        news1.setValue("价值49元");
        news1.setPay("2001");
        news1.setPlay("1001");
        news1.setSay("3001");
        news1.setLike("3001");

        newsList.add(news);
        newsList.add(news1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.framgent_news, container, false);
        // Binding here fills rvNews before onViewCreated uses it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs first so newsList is non-null when passed to the adapter below.
        initData();
        rvNews.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvNews.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        newsAdapter = new CommRecyclerviewAdapter<News>(getActivity(), R.layout.item_news, newsList) {
            @Override
            protected void convert(ViewHolder holder, News news, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                tv_name.setText(newsList.get(position).getName());

                TextView tv_time = holder.getView(R.id.tv_time);
                tv_time.setText(newsList.get(position).getTime());

                TextView tv_score = holder.getView(R.id.tv_score);
                tv_score.setText(newsList.get(position).getScore());

                TextView tvValue = holder.getView(R.id.tv_value);
                tvValue.setText(newsList.get(position).getValue());

                TextView tvPay = holder.getView(R.id.tv_pay);
                tvPay.setText(newsList.get(position).getPay());

                TextView tvPlay = holder.getView(R.id.tv_play);
                tvPlay.setText(newsList.get(position).getPlay());

                TextView tvSay = holder.getView(R.id.tv_say);
                tvSay.setText(newsList.get(position).getSay());

                TextView tvLike = holder.getView(R.id.tv_like);
                tvLike.setText(newsList.get(position).getLike());
            }
        };
        rvNews.setAdapter(newsAdapter);
    }
}
