/*
 * Lists book files found on external storage in a one-column grid and keeps the result in ACache
 * under the key "localEBook". On start, initData builds the layout manager and then restores any
 * cached list. Tapping the right-hand text opens a loading dialog. Two seconds later queryFiles
 * asks the MediaStore for matching files, caches them as JSON and rebuilds the adapter. The dialog
 * field is shared between those two steps. Tapping the left icon closes the screen.
 */
package com.priralia.medicine.moudle.ebook;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.base.JZApplicalion;
import com.priralia.medicine.base.LoadingDialog;
import com.priralia.medicine.entities.Recommend.RecommendBooks;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.utils.FileUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BookListActivity extends BaseActivity {
    @BindView(R.id.e_book_list_recycler)
    RecyclerView eBookListRecycler;
    @BindView(R.id.not_book_tips)
    LinearLayout not_book_tips;

    /**
     * Set by initSearchLoadingDialog so that queryFiles can later dismiss the same dialog; it is
     * null until the first scan starts.
     */
    private Dialog dialog;
    private GridLayoutManager gridLayoutManager;
    private ACache aCache;
    private EBookListAdapter eBookListAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setRightText("导入本地书本");
        aCache = ACache.get(this);
        // initGrid must run before the cache restore, because loadLocalEBookList hands
        // gridLayoutManager to the RecyclerView.
        initGrid();
        initAcacheLocalEBook();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_e_book_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                initSearchLoadingDialog();
                break;
        }
    }

    /**
     * 查询手机SD卡中的书本文件
     */
    private void queryFiles() {

        String[] projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE};
        String bookpath = FileUtils.createRootPath(JZApplicalion.getmContext());//应用自身目录，此路径下的文件不显示
        // The selection drops paths containing the app's own root directory, "delete" or "log",
        // and keeps only paths ending in .txt, .pdf, .epub or .chm. The seven arguments fill the
        // seven ? placeholders in order. For example /sdcard/books/a.txt passes, while
        // /sdcard/books/catalog.pdf is dropped because it contains "log".
        Cursor cursor = getContentResolver().query(
                Uri.parse("content://media/external/file"),
                projection,
                MediaStore.Files.FileColumns.DATA + " not like ? and " + MediaStore.Files.FileColumns.DATA + " not like ? and " + MediaStore.Files.FileColumns.DATA + " not like ? and (" + MediaStore.Files.FileColumns.DATA + " like ? or " + MediaStore.Files.FileColumns.DATA + " like ? or " + MediaStore.Files.FileColumns.DATA + " like ? or " + MediaStore.Files.FileColumns.DATA + " like ? )",
                new String[]{"%" + bookpath + "%", "%delete%", "%log%", "%.txt", "%.pdf", "%" + ".epub", "%" + ".chm"},
                null);
        if (cursor != null) {

            if (cursor.moveToFirst()) {
                cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                int dataindex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                int sizeindex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                List<RecommendBooks> recommendBooks = new ArrayList<>();
                do {
                    String path = cursor.getString(dataindex);
                    int nameindex = path.lastIndexOf("/");
                    String name = path.substring(nameindex + 1);
                    RecommendBooks books = new RecommendBooks();
                    // The file name serves as both id and title. lastChapter carries the formatted
                    // file size, which EBookListAdapter shows in the size slot.
                    books._id = name;
                    books.path = path;
                    books.title = name;
                    books.isFromSD = true;
                    books.lastChapter = FileUtils.formatFileSizeToString(cursor.getLong(sizeindex));
                    recommendBooks.add(books);
                } while (cursor.moveToNext());
                cursor.close();
                if (recommendBooks.size() <= 0) {
                    ToastUtils.showShort("扫描不到任何书本哦");
                    dialog.dismiss();
                } else {
                    // The whole list overwrites the previous cache entry, so a later launch shows
                    // the results of the last scan.
                    String acacheStr = new Gson().toJson(recommendBooks);
                    if (aCache != null) {
                        aCache.put("localEBook", acacheStr);
                    }
                    loadLocalEBookList(recommendBooks);
                    dialog.dismiss();
                }
            } else {
                cursor.close();
                ToastUtils.showShort("扫描不到任何书本哦");
                dialog.dismiss();
            }
        }
    }


    /**
     * 开启等待类型dialog
     */
    private void initSearchLoadingDialog() {
        not_book_tips.setVisibility(View.GONE);
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this)
                .setCancelable(true)
                .setTitle("正在扫描本地书本...")
                .setCanceledOnTouchOutside(false);
        dialog = builder.create();
        builder.show();
        // The Handler is created on the calling click thread, so queryFiles runs there after two
        // seconds and can touch views and dismiss the dialog directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                queryFiles();
            }
        }, 2000);

    }

    private void initGrid() {
        gridLayoutManager = new GridLayoutManager(this, 1);
        //设置是否使用平滑滚动(默认true)
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        //设置是否自动测量个数
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.canScrollVertically();
    }

    /**
     * 初始化ACache本地图书
     */
    private void initAcacheLocalEBook() {
        //检测是否已缓存本地图书
        if (aCache != null) {
            // Only a non-empty stored JSON array hides the empty-list tip and fills the grid;
            // otherwise the layout keeps its initial state.
            String saveLocalEBookStr = aCache.getAsString("localEBook");
            if (StringUtils.isNotEmpty(saveLocalEBookStr)) {
                List<RecommendBooks> list = new Gson().fromJson(saveLocalEBookStr, new TypeToken<List<RecommendBooks>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    not_book_tips.setVisibility(View.GONE);
                    loadLocalEBookList(list);
                }
            }
        }
    }

    /**
     * Drops any previous adapter and its item views before a new one is built from books, so a
     * repeated scan replaces the list rather than adding to it. The layout manager, fixed size,
     * disabled nested scrolling and visibility are applied again on each call.
     */
    private void loadLocalEBookList(List<RecommendBooks> books) {
        if (eBookListAdapter != null) {
            eBookListAdapter.clear();
            eBookListAdapter.notifyDataSetChanged();
            eBookListAdapter = null;
            eBookListRecycler.removeAllViews();
        }
        eBookListAdapter = new EBookListAdapter(this, R.layout.item_e_book_list, books);

        eBookListRecycler.setAdapter(eBookListAdapter);
        eBookListRecycler.setLayoutManager(gridLayoutManager);
        eBookListRecycler.setHasFixedSize(true);
        eBookListRecycler.setNestedScrollingEnabled(false);
        eBookListRecycler.setVisibility(View.VISIBLE);
    }
}
