package com.priralia.medicine.moudle.home.teacherAdapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over views that are already inflated: page i is viewList.get(i). TalkActivity
 * hands it the year chart page and the book chart page.
 */
public class ReportViewPagerAdapter extends PagerAdapter {

    private List<View> viewList;

    public ReportViewPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page views are kept in viewList, so a page removed here can be added again later.
        container.removeView((View) object);
    }
}
