/*
 * Searches exam questions by keyword and shows them in a paged, one-column list. A search started
 * by the Enter key or the search button reads the trimmed input, hides the keyboard, resets offset
 * to 0 and posts key, subject, limit 10 and offset. On success it records searchedKey, shows the
 * result count, and replaces the adapter and its data list. Pulling up to load more reuses
 * searchedKey, advances offset by 10 and appends each returned page to the same dataList the
 * adapter was built with. A load-more therefore appends only after a successful first search.
 */
package com.priralia.medicine.moudle.test;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.SearchQuestionEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.http.SpotsCallBack;
import com.priralia.medicine.moudle.test.adapter.SearchQuestionAdapter;
import com.priralia.medicine.utils.PreferencesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchQuestionActivity extends BaseActivity {
    @BindView(R.id.search_question_recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.search_key)
    protected EditText search_key;

    @BindView(R.id.search_que_refresh)
    protected RefreshLayout refreshLayout;
    @BindView(R.id.search_foot)
    ClassicsFooter footer;
    @BindView(R.id.search_result_num)
    TextView search_result_num;
    private GridLayoutManager gridLayoutManager;
    private SearchQuestionAdapter adapter;
    /**
     * Index of the first result requested: 0 for a new search, raised by 10 before each load-more
     * request, e.g. 0, then 10, then 20.
     */
    private int offset = 0;
    /**
     * Key of the last successful search; while it is empty, loadMoreData sends no request and ends
     * the footer's loading state as failed.
     */
    private String searchedKey = "";
    /**
     * The same list object is given to the adapter, so load-more adds pages here and then notifies
     * the adapter.
     */
    private List<SearchQuestionEntity.Object.Data> dataList;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("搜索");
        // Shows the soft keyboard on the search field 150 ms after start-up, see isHideKeyBoard.
        isHideKeyBoard(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
        // Only pull-up loading is used; pull-down refresh stays off.
        refreshLayout.setEnableRefresh(false);     //禁止刷新
        search_key.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter starts a new search; returning false leaves the key event unconsumed, so
                // the field still handles it.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    initData();
                }
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_question;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The generated view binding attaches this to the back icon and the search button.
     */
    @OnClick({R.id.iv_left, R.id.search_que})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.search_que:
                initData();
                break;
        }
    }

    /**
     * 首次查询题目
     */
    private void initData() {
        final String key = search_key.getText().toString().trim();

        // An empty or blank key sends no request; the field is only made focusable.
        if (StringUtils.isEmpty(key)) {
            search_key.setFocusable(true);
        } else {
            //查询前先隐藏键盘
            isHideKeyBoard(true);

            //提前初始化布局管理器
            initGrid();

            //新的搜索从第一页开始
            offset = 0;

            // The stored subject id is sent, or "1" when none is stored; loadMoreData uses the
            // same rule.
            String subject = PreferencesUtils.getString(this, "subjectId");
            HashMap<String, String> params = new HashMap<>();
            params.put("key", key);
            params.put("subject", subject == null ? "1" : subject);
            params.put("limit", "10");
            params.put("offset", offset + "");

            // The first page uses SpotsCallBack with a progress text, and its super calls run
            // before the handling here; load-more uses a plain BaseCallback.
            OkHttpHelper.getInstance().doPostEncode("http://app.quizhub.example/eLearning/MsgHdr/LpTestQuestion/u_searcher_question", params, new SpotsCallBack<SearchQuestionEntity>(this, "正在搜索...") {
                @Override
                public void onSuccess(Response response, SearchQuestionEntity result) {
                    super.onSuccess(response, result);
                    if (result != null && result.isSuccess()) {
                        // searchedKey changes only when the server reports success, so later pages
                        // follow the last successful key, not what is typed now.
                        searchedKey = key;
                        search_result_num.setVisibility(View.VISIBLE);
                        // The count is wrapped in a red font tag and rendered with Html.fromHtml.
                        search_result_num.setText(Html.fromHtml("我们为您找到的相关结果约为 <font color='#f22e22'>" + result.getObject().getCount() + "</font> 个"));
                        // The previous adapter is cleared and the list's child views removed
                        // before the count is checked, so a search with 0 hits leaves an empty
                        // list.
                        if (adapter != null) {
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                            recyclerView.removeAllViews();
                        }

                        if (result.getObject().getCount() == 0) {
                            ToastUtils.showShort("搜索不到相关内容");
                        } else {
                            // With 3 or fewer results the load-more footer is hidden; e.g. a count
                            // of 2 hides it and a count of 4 leaves it as it was.
                            if(result.getObject().getCount() <= 3){
                                footer.setVisibility(View.GONE);
                            }
                            //获取数据源
                            dataList = result.getObject().getData();
                            //设置适配器
                            adapter = new SearchQuestionAdapter(SearchQuestionActivity.this, R.layout.item_search_question, dataList);
                            // Passes the search key to the adapter.
                            adapter.setKeyWord(key);              //传入搜索的关键字
                            //设置网格布局方向
                            recyclerView.setLayoutManager(gridLayoutManager);
                            //加载数据
                            recyclerView.setAdapter(adapter);
                            recyclerView.setHasFixedSize(true);
                            //禁用嵌套滚动
                            recyclerView.setNestedScrollingEnabled(false);
                            //滚动时隐藏数目提示
                            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    search_result_num.setVisibility(View.GONE);
                                    return false;
                                }
                            });
                            offset = 0;
                        }
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    super.onError(call, e);
                    ToastUtils.showShort("网络连接异常");
                }
            });
        }
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Pages the last successful key rather than the field text, so editing the field without
        // searching does not change what gets appended.
        final String key = searchedKey;
        search_key.setFocusable(true);
        if (!StringUtils.isEmpty(key)) {
            // offset rises before the request, so the first load-more asks for offset 10 and the
            // next for 20.
            offset += 10;
            HashMap<String, String> params = new HashMap<>();
            params.put("key", key);
            String subject = PreferencesUtils.getString(this, "subjectId");
            params.put("subject", subject == null ? "1" : subject);
            params.put("limit", "10");
            params.put("offset", offset + "");
            OkHttpHelper.getInstance().doPostEncode("http://app.quizhub.example/eLearning/MsgHdr/LpTestQuestion/u_searcher_question", params, new BaseCallback<SearchQuestionEntity>() {
                @Override
                public void onSuccess(Response response, SearchQuestionEntity result) {
                    if (result != null && result.isSuccess()) {
                        // The footer's loading state is ended on each path: true on a successful
                        // result, and false on a failed result, a network error or a missing key.
                        refreshLayout.finishLoadMore(true);
                        // A count of 0 shows a no-more-content toast; otherwise the page is
                        // appended only if a first search has created dataList and adapter.
                        if (result.getObject().getCount() == 0) {
                            ToastUtils.showShort("没用更多相关内容了");
                        } else {
                            if (dataList != null && adapter != null) {
                                dataList.addAll(result.getObject().getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    refreshLayout.finishLoadMore(false);
                    ToastUtils.showShort("网络连接异常");
                }
            });
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }


    /**
     * 初始化布局管理器
     */
    private void initGrid() {
        // Created on the first search and reused afterwards; a span count of 1 makes the grid a
        // single column.
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(this, 1);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            gridLayoutManager.setAutoMeasureEnabled(true);
            gridLayoutManager.canScrollVertically();
        }
    }

    /**
     * 延迟令虚拟键盘显示/隐藏
     *
     * @param isHide true 隐藏键盘，false 显示键盘
     */
    private void isHideKeyBoard(final boolean isHide) {
        // The action is posted on the decor view with a 150 ms delay, so it runs later on the UI
        // thread.
        View view = getWindow().getDecorView();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the InputMethodManager is null, the keyboard is neither shown nor hidden.
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    if (isHide) {
                        // Hides using the window token of the search field's window.
                        im.hideSoftInputFromWindow(search_key.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        im.showSoftInput(search_key, 0);
                    }
                }
            }
        }, 150);
    }

}
