package com.priralia.medicine.moudle.ebook.BookReadContract;

/**
 * 阅读页面的 View / Presenter 约定
 */
public interface BookReadContract {

    interface View {
    }

    interface Presenter<T> {

        void attachView(T view);

        void detachView();

        /**
         * 获取目录
         */
        void getBookMixAToc(String bookId, String viewChapters);

        /**
         * 获取章节内容
         */
        void getChapterRead(String url, int chapter);
    }
}
