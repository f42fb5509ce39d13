/*
 * Browses external storage one directory per screen and lets the user save a chosen .txt file as a
 * book in ACache. initData reads the directory path and breadcrumb text from the launching intent.
 * openFileDir then lists that directory, or the storage root, into SDCardFileAdapter, provided
 * storage permission is granted. Tapping a folder starts a new instance of this activity for it.
 * Tapping a text file stores its path, name and size in fields and asks for confirmation.
 * onItemClick then turns those fields into a RecommendBooks record through ACacheUtil.saveEBook.
 */
package com.priralia.medicine.moudle.ebook;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.FileType;
import com.priralia.medicine.entities.Recommend.RecommendBooks;
import com.priralia.medicine.entities.SDCardFileEntity;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.simplecache.ACacheUtil;
import com.priralia.medicine.utils.FileUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDCardFileActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.e_book_list_recycler)
    RecyclerView eBookListRecycler;
    @BindView(R.id.not_book_tips)
    LinearLayout not_book_tips;
    @BindView(R.id.file_dir_name)
    TextView file_dir_name;

    private GridLayoutManager gridLayoutManager;
    private ACache aCache;
    private File rootFile;
    private String rootPath;
    /**
     * These three fields hold the last tapped text file between the tap and the dialog answer;
     * they are null until a text file is tapped.
     */
    private String _fileSrc;
    private String _fileName;
    private String _fileSize;
    private SDCardFileAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        ToastUtils.showLong("目前仅支持txt格式文件阅读，请选择后缀为.txt的书籍");
        aCache = ACache.get(this);
        Intent intent = getIntent();
        String path = null;
        if (intent != null) {
            path = intent.getStringExtra("path");
            if (StringUtils.isNotEmpty(path)) {
                String pathName = intent.getStringExtra("pathName");
                // The breadcrumb is the parent's text plus this folder's last path segment and " >
                // ". For example, "docs > " with path /sdcard/docs/books gives "docs > books > ".
                // A missing pathName extra joins as the text "null".
                pathName += path.substring(path.lastIndexOf("/") + 1, path.length()) + " > ";
                file_dir_name.setText(pathName);
            }
        }
        not_book_tips.setVisibility(View.GONE);
        file_dir_name.setVisibility(View.VISIBLE);
        // A null or empty path makes openFileDir fall back to the external storage root.
        openFileDir(path);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_e_book_list;
    }

    @Override
    public Object newP() {
        return null;
    }


    private void openFileDir(String path) {
        if (StringUtils.isEmpty(path)) {
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            rootPath = path;
        }
        rootFile = new File(rootPath + File.separator);
        if (rootFile != null) {
            // Without storage permission nothing is listed; this screen only checks the permission
            // and does not request it.
            if (hasSdCardPermission()) {
                MyThread myThread = new MyThread(rootFile);
                // run() is called directly rather than start(), so the listing runs synchronously
                // on the UI thread, where its RecyclerView calls take place.
                myThread.run();
            }
        }
    }

    /**
     * 判断是否有sd卡权限 android M动态权限
     */
    public boolean hasSdCardPermission() {
        // Before Android M, permissions are granted at install time, so only newer versions need
        // the runtime check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

    }


    /**
     * 询问dialog
     */
    private void selectDialog() {
        AlertView alertView = new AlertView("温馨提示", "要加入我的收藏？", "取消",
                new String[]{"确定"}
                , null, this, AlertView.Style.Alert, this)
                .setCancelable(true);
        alertView.show();
    }

    /**
     * alertView item点击回调
     *
     * @param o        当前item对象
     * @param position 当前点击下标
     */
    @Override
    public void onItemClick(Object o, int position) {
        // Only position 0 leads to saving; any other position does nothing.
        if (position == 0) {
            if (StringUtils.isEmpty(_fileSrc)) {
                ToastUtils.showShort("读取文件失败");
            } else {
                // The extension is cut only when a dot comes after the first character: novel.txt
                // becomes novel, while .txt or a name with no dot is kept whole.
                if (_fileName.lastIndexOf(".") > 0) {
                    _fileName = _fileName.substring(0, _fileName.lastIndexOf("."));//去除 ".txt"后缀
                }
                // The name without its extension becomes id, cover and title. The record also
                // takes the file path and the formatted size in lastChapter, with a fixed chapter
                // count of 100.
                RecommendBooks recommendBooks = new RecommendBooks();
                recommendBooks.set_id(_fileName);
                recommendBooks.setAuthor("");
                recommendBooks.setChaptersCount(100);
                recommendBooks.setCover(_fileName);
                recommendBooks.setFromSD(true);
                recommendBooks.setPath(_fileSrc);
                recommendBooks.setTitle(_fileName);
                recommendBooks.setLastChapter(_fileSize);
                ACacheUtil.saveEBook(aCache, recommendBooks);
            }

        }
    }

    /**
     * The adapter reports fileType "1" for text files and "0" for directories; any value other
     * than "1" opens a child browser for filePath.
     */
    SDCardFileAdapter.OnFileClickListener onFileClickListener = new SDCardFileAdapter.OnFileClickListener() {
        @Override
        public void getFilePath(String filePath, String fileType, String fileName, String fileSize) {
            if (fileType.equals("1")) {
                // The dialog's answer arrives through a later onItemClick callback, so the fields
                // set just after show() are in place when that callback reads them.
                selectDialog();
                _fileSrc = filePath;
                _fileName = fileName;
                _fileSize = fileSize;//大小
            } else {
                // Each folder opens a new activity on the back stack, so Back returns to the
                // parent directory.
                Intent intent = new Intent(SDCardFileActivity.this, SDCardFileActivity.class);
                intent.putExtra("path", filePath);
                intent.putExtra("pathName", file_dir_name.getText().toString());
                startActivity(intent);

            }
        }
    };

    private void initGrid() {
        gridLayoutManager = new GridLayoutManager(this, 1);
        //设置是否使用平滑滚动(默认true)
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        //设置是否自动测量个数
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.canScrollVertically();
    }

    class MyThread extends Thread {
        private File file;

        public MyThread(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            super.run();
            // If the path is not a directory, or listFiles returns null for it, the recycler is
            // left untouched.
            if (file != null && file.isDirectory()) {//判断传入的文件是不是目录文件
                List<SDCardFileEntity> sdCardFileEntitieList = new ArrayList<>();
                File[] myfiles = file.listFiles();
                if (myfiles != null) {
                    List<File> files = new ArrayList<>();
                    Collections.addAll(files, myfiles);
                    // Entries are sorted with FileUtils.comparator and then hidden ones are
                    // skipped. Each visible entry gets its type, child count, formatted size and
                    // holder type 0.
                    Collections.sort(files, FileUtils.comparator);
                    for (File f : files) {
                        if (!f.isHidden()) {
                            FileType f_type = FileUtils.getFileType(f);
                            SDCardFileEntity fileBean = new SDCardFileEntity();
                            fileBean.setName(f.getName());
                            fileBean.setPath(f.getAbsolutePath());
                            fileBean.setFileType(f_type);
                            fileBean.setChildCount(FileUtils.getFileChildCount(f));
                            fileBean.setSize(FileUtils.formatFileSizeToString(f.length()));
                            fileBean.setHolderType(0);
                            sdCardFileEntitieList.add(fileBean);
                        }
                    }
                    // The layout manager is built here, just before it is attached, because no
                    // other step in this activity creates it.
                    initGrid();
                    adapter = new SDCardFileAdapter(SDCardFileActivity.this, R.layout.item_e_book_list, sdCardFileEntitieList);
                    adapter.setOnFileClickListener(onFileClickListener);
                    eBookListRecycler.setAdapter(adapter);
                    eBookListRecycler.setLayoutManager(gridLayoutManager);
                    eBookListRecycler.setHasFixedSize(true);
                    eBookListRecycler.setNestedScrollingEnabled(false);
                    eBookListRecycler.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
