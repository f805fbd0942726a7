/*
 * Pages through a fixed list of already built views, one view per page. The pager adds a view to
 * its container when its page is needed, removes it when the page is dropped, and uses the view
 * itself as the page key.
 */
package com.midezo.ft.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 *
 * 引导页面数据适配器
 *
 */
public class GuideViewPagerAdapter extends PagerAdapter {
    private List<View> pageViews;

    public GuideViewPagerAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        // A null list is treated as having no pages.
        return pageViews != null ? pageViews.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    /**
     * The view is added at child index 0, and the same view object is returned as the key for this
     * position.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(pageViews.get(position), 0);
        return pageViews.get(position);
    }

}
