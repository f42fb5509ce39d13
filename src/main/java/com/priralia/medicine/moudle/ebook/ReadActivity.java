package com.priralia.medicine.moudle.ebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.entities.Recommend.RecommendBooks;
import com.priralia.medicine.moudle.ebook.BookReadContract.BookReadContract;
import com.priralia.medicine.moudle.ebook.presenter.BookReadPresenter;
import com.priralia.medicine.moudle.ebook.readView.OnReadStateChangeListener;
import com.priralia.medicine.moudle.ebook.readView.PageFactory;
import com.priralia.medicine.moudle.ebook.readView.PageWidget;
import com.priralia.medicine.moudle.ebook.support.ReadTheme;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.simplecache.ACacheUtil;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

/**
 * 阅读本地txt电子书：左右翻页，点击中间显示菜单
 */
public class ReadActivity extends BaseActivity implements BookReadContract.View, OnReadStateChangeListener {

    private RecommendBooks recommendBooks;
    private BookReadPresenter mPresenter;
    private PageFactory pageFactory;
    private PageWidget pageWidget;
    private ReadTheme readTheme = new ReadTheme();

    private View topMenu;
    private View bottomMenu;
    private TextView readProgress;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            recommendBooks = (RecommendBooks) intent.getSerializableExtra("recommendBooksBean");
        }
        if (recommendBooks == null || StringUtils.isEmpty(recommendBooks.getPath())) {
            ToastUtils.showShort("读取文件失败");
            finish();
            return;
        }
        setTitleText(recommendBooks.getTitle());

        mPresenter = new BookReadPresenter(this);
        mPresenter.attachView(this);

        topMenu = findViewById(R.id.read_top_menu);
        bottomMenu = findViewById(R.id.read_bottom_menu);
        readProgress = (TextView) findViewById(R.id.read_progress);
        pageWidget = (PageWidget) findViewById(R.id.read_page_widget);

        pageFactory = new PageFactory(this, readTheme);
        if (!pageFactory.openBook(recommendBooks.getPath())) {
            ToastUtils.showShort("读取文件失败");
            finish();
            return;
        }
        // 最近阅读
        ACacheUtil.saveRecentReadBook(ACache.get(this), recommendBooks);

        pageWidget.init(pageFactory, this);
        onPageChanged(pageFactory.getCurrentChapter(), pageFactory.getCurrentPage());

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadActivity.this.onClick(v);
            }
        };
        findViewById(R.id.iv_left).setOnClickListener(clickListener);
        findViewById(R.id.read_pre_chapter).setOnClickListener(clickListener);
        findViewById(R.id.read_next_chapter).setOnClickListener(clickListener);
        findViewById(R.id.read_theme).setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.read_pre_chapter:
                if (pageFactory.getCurrentChapter() <= 0) {
                    ToastUtils.showShort("已经是第一章了");
                } else {
                    pageWidget.jumpToChapter(pageFactory.getCurrentChapter() - 1);
                }
                break;
            case R.id.read_next_chapter:
                if (pageFactory.getCurrentChapter() >= pageFactory.getChapterCount() - 1) {
                    ToastUtils.showShort("已经是最后一章了");
                } else {
                    pageWidget.jumpToChapter(pageFactory.getCurrentChapter() + 1);
                }
                break;
            case R.id.read_theme:
                readTheme.theme = (readTheme.theme + 1) % PageFactory.THEME_BG.length;
                pageWidget.refresh();
                break;
            default:
                break;
        }
    }

    private void toggleMenu(boolean show) {
        topMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        bottomMenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageChanged(int pos, int currentPage) {
        readProgress.setText(pageFactory.getChapterTitle(pos) + "  " + (currentPage + 1) + "/" + pageFactory.getPageCount()
                + "  （第" + (pos + 1) + "/" + pageFactory.getChapterCount() + "章）");
    }

    @Override
    public void onChapterChanged(int pos) {
    }

    @Override
    public void onCenterClick() {
        toggleMenu(bottomMenu.getVisibility() != View.VISIBLE);
    }

    @Override
    public void onLoadChapterFailure(int pos) {
        ToastUtils.showShort("章节加载失败");
    }

    @Override
    public void onFlip() {
        if (bottomMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(false);
        }
    }

    @Override
    public void onBackPressed() {
        if (bottomMenu != null && bottomMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
