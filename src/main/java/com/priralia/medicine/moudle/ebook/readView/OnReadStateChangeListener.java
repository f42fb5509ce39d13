package com.priralia.medicine.moudle.ebook.readView;

/**
 * Reader callbacks. pos is a chapter index, and currentPage is the page within that chapter.
 */
public interface OnReadStateChangeListener {
    /**
     * 页面改变时被调用
     *
     * @param pos          当前的章节
     * @param currentPage  当前的页码
     */
    void onPageChanged(int pos, int currentPage);

    /**
     * 章节改变时被调用
     */
    void onChapterChanged(int pos);

    /**
     * 点击中间区域时被调用
     */
    void onCenterClick();

    /**
     * 加载章节失败时被调用
     */
    void onLoadChapterFailure(int pos);

    /**
     * 发生了翻页
     */
    void onFlip();
}
