package com.priralia.medicine.moudle.ebook.readView;

/**
 * 章节加载状态
 */
public enum BookStatus {
    /**
     * 没有上一页
     */
    NO_PRE_PAGE,

    /**
     * 没有下一页
     */
    NO_NEXT_PAGE,

    /**
     * 上一章加载失败
     */
    PRE_CHAPTER_LOAD_FAILURE,

    /**
     * 下一章加载失败
     */
    NEXT_CHAPTER_LOAD_FAILURE,

    /**
     * 章节加载成功
     */
    LOAD_SUCCESS,
}
