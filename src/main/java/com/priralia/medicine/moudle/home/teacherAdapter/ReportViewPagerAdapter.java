/*
 * Adds nothing of its own: the constructor passes the page list straight to LoadViewPagerAdapter,
 * so all paging behaviour comes from that class.
 */
package com.priralia.medicine.moudle.home.teacherAdapter;

import android.view.View;

import com.priralia.medicine.moudle.splash.adapter.LoadViewPagerAdapter;

import java.util.List;

/**
 * Pager adapter over views that are already inflated: TalkActivity hands it the year chart page
 * and the book chart page.
 */
public class ReportViewPagerAdapter extends LoadViewPagerAdapter {

    public ReportViewPagerAdapter(List<View> viewList) {
        super(viewList);
    }
}
