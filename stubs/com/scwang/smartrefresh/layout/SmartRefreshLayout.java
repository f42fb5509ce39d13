/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.1.x, not
 * served by any registry here). Own code written from the app's callers (fields typed
 * RefreshLayout, bound from the layouts' SmartRefreshLayout tags).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stacks a ClassicsHeader, the content view and a ClassicsFooter vertically. The header shows
 * only while pulling down or refreshing. Pulling down while the content is at its top (farther
 * than the trigger distance) starts a refresh; pulling up while it is at its bottom starts a
 * load-more. autoRefresh()/autoLoadMore() start them from code. The listener ends each with
 * finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    /**
     * Here the finished text always stays for 300 ms before the state returns to None; in the
     * library, the header's or footer's onFinish returns how long it stays.
     */
    private static final int FINISH_DELAY = 300;

    private ClassicsHeader header;
    private ClassicsFooter footer;
    private View content;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private RefreshState state = RefreshState.None;

    private final int touchSlop;
    private final int triggerDistance;
    private float downX;
    private float downY;
    // 1: pulling down (refresh), -1: pulling up (load more), 0: not dragging.
    private int dragDirection = 0;

    private final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            if (state == RefreshState.RefreshFinish || state == RefreshState.LoadFinish) {
                setState(RefreshState.None);
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only ClassicsHeader and ClassicsFooter children are taken as header and footer here, and
        // no footer is supplied when none is given; the library accepts any RefreshHeader or
        // RefreshFooter.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = (ClassicsHeader) child;
            } else if (child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
        } else {
            removeView(header);
        }
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setVisibility(GONE);
        if (footer != null) {
            removeView(footer);
            addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (content != null) {
            // The content takes the height left by the header and the footer.
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            content.setLayoutParams(lp);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            if (header != null) {
                header.onFinish(success);
            }
            removeCallbacks(resetRunnable);
            postDelayed(resetRunnable, FINISH_DELAY);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            if (footer != null) {
                footer.onFinish(success);
            }
            removeCallbacks(resetRunnable);
            postDelayed(resetRunnable, FINISH_DELAY);
        }
        return this;
    }

    /**
     * Here onRefresh is called at once; the library first animates the header open and then calls
     * onRefresh.
     */
    public boolean autoRefresh() {
        if (!canStartRefresh()) {
            return false;
        }
        startRefresh();
        return true;
    }

    public boolean autoLoadMore() {
        if (!canStartLoadMore()) {
            return false;
        }
        startLoadMore();
        return true;
    }

    private boolean isBusy() {
        return state == RefreshState.Refreshing || state == RefreshState.Loading;
    }

    private boolean canStartRefresh() {
        return enableRefresh && !isBusy();
    }

    /**
     * Load-more has no enable switch in this stub and may start whenever nothing is busy; the
     * library's RefreshLayout also has setEnableLoadMore.
     */
    private boolean canStartLoadMore() {
        return !isBusy();
    }

    private void startRefresh() {
        removeCallbacks(resetRunnable);
        setState(RefreshState.Refreshing);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        removeCallbacks(resetRunnable);
        setState(RefreshState.Loading);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        if (header != null) {
            boolean showHeader = newState == RefreshState.PullDownToRefresh || newState == RefreshState.ReleaseToRefresh
                    || newState == RefreshState.Refreshing || newState == RefreshState.RefreshFinish;
            // The header only appears or disappears and the content does not follow the finger,
            // whereas the library lays the header above the content and reveals it by moving both
            // with the drag.
            header.setVisibility(showHeader ? VISIBLE : GONE);
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = findDragDirection(ev.getY() - downY);
                }
                return dragDirection != 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (dragDirection == 0) {
                    dragDirection = findDragDirection(dy);
                }
                if (dragDirection > 0) {
                    setState(dy >= triggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (dragDirection < 0) {
                    setState(-dy >= triggerDistance ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                dragDirection = 0;
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else if (isPulling()) {
                    setState(RefreshState.None);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                if (isPulling()) {
                    setState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean isPulling() {
        return state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad;
    }

    /**
     * A drag past the touch slop becomes a pull down when refresh may start and the content
     * under the finger is at its top, or a pull up when load-more may start and it is at its
     * bottom.
     */
    private int findDragDirection(float dy) {
        if (Math.abs(dy) <= touchSlop) {
            return 0;
        }
        if (dy > 0 && canStartRefresh() && !canContentScroll(-1)) {
            return 1;
        }
        if (dy < 0 && canStartLoadMore() && !canContentScroll(1)) {
            return -1;
        }
        return 0;
    }

    private boolean canContentScroll(int direction) {
        if (content == null) {
            return false;
        }
        return canScroll(content, downX - content.getLeft(), downY - content.getTop(), direction);
    }

    /** Whether v, or a view inside it under the point (x, y in v's coordinates), can scroll. */
    private static boolean canScroll(View v, float x, float y, int direction) {
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            float gx = x + group.getScrollX();
            float gy = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE
                        && gx >= child.getLeft() && gx < child.getRight()
                        && gy >= child.getTop() && gy < child.getBottom()) {
                    return canScroll(child, gx - child.getLeft(), gy - child.getTop(), direction);
                }
            }
        }
        return false;
    }
}
