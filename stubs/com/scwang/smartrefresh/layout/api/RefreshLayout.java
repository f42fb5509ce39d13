/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.1.x, not
 * served by any registry here). Own code written from the app's callers.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout that wraps a scrolling content view and asks for a refresh when pulled down at the
 * top, and for more data when pulled up at the bottom.
 */
public interface RefreshLayout {

    /**
     * Only these methods exist here; the library's RefreshLayout has many more, such as
     * setEnableLoadMore and autoRefresh.
     */
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    /** Ends the refresh started by a pull or by autoRefresh(). */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the load started by a pull or by autoLoadMore(). */
    RefreshLayout finishLoadMore(boolean success);
}
