/*
 * Stand-in for com.scwang.smartrefresh.layout.constant.RefreshState (SmartRefreshLayout 1.1.x,
 * not served by any registry here). Own code: the states the stand-in layout goes through.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum also has canceled and two-level states.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
