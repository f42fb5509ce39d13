/*
 * Presenter for the book-reading screen, typed to BookReadContract.View, that keeps the Context
 * passed to its constructor in mContext and implements the contract's table-of-contents,
 * chapter-read, attach and detach calls.
 */
package com.priralia.medicine.moudle.ebook.presenter;

import android.content.Context;

import com.priralia.medicine.moudle.ebook.BookReadContract.BookReadContract;

public class BookReadPresenter implements BookReadContract.Presenter<BookReadContract.View>{

    private Context mContext;

    public BookReadPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getBookMixAToc(String bookId, String viewChapters) {

    }

    @Override
    public void getChapterRead(String url, int chapter) {

    }

    @Override
    public void attachView(BookReadContract.View view) {

    }

    @Override
    public void detachView() {

    }
}
