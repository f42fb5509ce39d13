/*
 * Draws book pages that a PageFactory lays out, and turns them on taps and horizontal swipes. init
 * hands over the factory and a listener. The factory is sized from the view, draws in onDraw, and
 * is asked to move by nextPage, prePage or jumpToChapter. Every turn ends in onTurned, which
 * redraws on success, shows a toast at either end of the book, and reports flips, chapter changes,
 * page changes and load failures to the listener.
 */
package com.priralia.medicine.moudle.ebook.readView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.priralia.medicine.utils.ToastUtils;

/**
 * 翻页视图：点左侧/右滑上一页，点右侧/左滑下一页，点中间回调 onCenterClick
 */
public class PageWidget extends View {
    private PageFactory pageFactory;
    private OnReadStateChangeListener listener;
    /**
     * Set on ACTION_DOWN; ACTION_UP measures the drag from here and picks the tap zone by downX,
     * not by where the finger lifts.
     */
    private float downX, downY;
    private int touchSlop;

    public PageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Can run before or after layout: if the view already has a size the factory is sized here,
     * otherwise onSizeChanged sizes it once layout happens.
     */
    public void init(PageFactory pageFactory, OnReadStateChangeListener listener) {
        this.pageFactory = pageFactory;
        this.listener = listener;
        if (getWidth() > 0 && getHeight() > 0) {
            pageFactory.setSize(getWidth(), getHeight());
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pageFactory != null) {
            pageFactory.setSize(w, h);
            if (listener != null) {
                // Reports the position after every resize, once setSize has run.
                listener.onPageChanged(pageFactory.getCurrentChapter(), pageFactory.getCurrentPage());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageFactory != null) {
            pageFactory.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN and UP are handled; MOVE, CANCEL and the rest go to View.onTouchEvent, so a
        // cancelled gesture turns no page.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // A swipe needs more than three touch slops of horizontal travel and must be
                // mostly sideways: with a slop of 24 px, dx = -100 and dy = 30 goes to the next
                // page.
                if (Math.abs(dx) > touchSlop * 3 && Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        nextPage();
                    } else {
                        prePage();
                    }
                } else if (downX < getWidth() / 3f) {
                    prePage();
                } else if (downX > getWidth() * 2 / 3f) {
                    nextPage();
                } else {
                    performClick();
                    if (listener != null) {
                        listener.onCenterClick();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public BookStatus nextPage() {
        if (pageFactory == null) {
            return BookStatus.NO_NEXT_PAGE;
        }
        // The chapter before the turn lets onTurned tell whether the turn crossed into another
        // chapter.
        int chapter = pageFactory.getCurrentChapter();
        BookStatus status = pageFactory.nextPage();
        onTurned(status, chapter);
        return status;
    }

    public BookStatus prePage() {
        if (pageFactory == null) {
            return BookStatus.NO_PRE_PAGE;
        }
        int chapter = pageFactory.getCurrentChapter();
        BookStatus status = pageFactory.prePage();
        onTurned(status, chapter);
        return status;
    }

    /**
     * 跳到某章
     */
    public BookStatus jumpToChapter(int chapter) {
        if (pageFactory == null) {
            return BookStatus.NEXT_CHAPTER_LOAD_FAILURE;
        }
        int old = pageFactory.getCurrentChapter();
        BookStatus status = pageFactory.openChapter(chapter);
        onTurned(status, old);
        return status;
    }

    private void onTurned(BookStatus status, int oldChapter) {
        // Statuses not listed here do nothing; pageFactory is non-null here because every caller
        // returns early without it.
        switch (status) {
            case LOAD_SUCCESS:
                invalidate();
                if (listener != null) {
                    listener.onFlip();
                    if (pageFactory.getCurrentChapter() != oldChapter) {
                        listener.onChapterChanged(pageFactory.getCurrentChapter());
                    }
                    listener.onPageChanged(pageFactory.getCurrentChapter(), pageFactory.getCurrentPage());
                }
                break;
            case NO_PRE_PAGE:
                ToastUtils.showShort("已经是第一页了");
                break;
            case NO_NEXT_PAGE:
                ToastUtils.showShort("已经是最后一页了");
                break;
            case PRE_CHAPTER_LOAD_FAILURE:
            case NEXT_CHAPTER_LOAD_FAILURE:
                if (listener != null) {
                    listener.onLoadChapterFailure(pageFactory.getCurrentChapter());
                }
                break;
        }
    }

    /**
     * 主题变化后重绘
     */
    public void refresh() {
        if (pageFactory != null) {
            pageFactory.applyTheme();
        }
        invalidate();
    }
}
