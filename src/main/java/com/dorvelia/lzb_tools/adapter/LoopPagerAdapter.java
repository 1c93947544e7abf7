/*
 * Pager adapter that repeats a subclass's pages endlessly. getCount reports LOOP_COUNT pages once
 * there are two or more real pages, and instantiateItem maps each pager position onto a real page
 * with a modulo.
 */
package com.dorvelia.lzb_tools.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dorvelia.lzb_tools.view.BannerView;

/**
 * Endless pager: with more than one page the count is very large and pager position p shows page
 * p % getRealCount().
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    private static final int LOOP_COUNT = 10000;

    protected BannerView mViewPager;

    public LoopPagerAdapter(BannerView viewPager) {
        mViewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        // With zero or one page the real count is used, so nothing loops and an empty adapter
        // never reaches the modulo by zero in instantiateItem.
        return getRealCount() <= 1 ? getRealCount() : LOOP_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 real pages, pager position 7 asks getView for page 7 % 3 = 1.
        View view = getView(container, position % getRealCount());
        // getView may hand back a view that is still attached elsewhere, and a view can have only
        // one parent, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged rebuilds all instantiated pages.
        return POSITION_NONE;
    }
}
