/*
 * FrameLayout that creates a ViewPager filling itself and passes the adapter given to setAdapter
 * to that pager.
 */
package com.dorvelia.lzb_tools.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Banner container: a ViewPager filling this layout, paged by a LoopPagerAdapter.
 */
public class BannerView extends FrameLayout {

    private ViewPager mViewPager;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // Created in code rather than from XML, so both constructors end up with exactly one
        // full-size pager.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
    }
}
