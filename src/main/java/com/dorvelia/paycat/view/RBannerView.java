/*
 * Shows a ViewPager filling the frame with a row of dots at its bottom center, both driven by the
 * same list. setData refills that list, rebuilds the dots and restarts the timer. The roll
 * Runnable advances one page every 3 s, wrapping from the last page to the first, and re-posts
 * itself; onAttachedToWindow and onDetachedFromWindow start and stop it. Page changes from swipes
 * and from the timer both reach onPageSelected, which recolors the dots. A tap on a page reports
 * its position to the OnItemClickListener.
 */
package com.dorvelia.paycat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.paycat.entity.RBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: one page per RBanner image, a row of dots for the current page, and a move to
 * the next page every few seconds while there is more than one image.
 */
public class RBannerView extends FrameLayout {

    private static final long INTERVAL = 3000;

    private final List<RBanner> list = new ArrayList<>();
    private final ViewPager pager;
    private final LinearLayout dots;
    private final BannerAdapter adapter = new BannerAdapter();
    private OnItemClickListener listener;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            // The size is checked on each run, so the timer stops by itself once setData leaves
            // zero or one image.
            if (list.size() > 1) {
                // With 3 images the pages go 0, 1, 2, 0, … since (2 + 1) % 3 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % list.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public RBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Replaces the images (the list is copied) and starts again from the first one.
     */
    public void setData(List<RBanner> data) {
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        // Jumps to page 0 without animation, so the pager agrees with the dot selected below.
        pager.setCurrentItem(0, false);
        dots.removeAllViews();
        // A single image gets no dots, and selectDot then has no children to color.
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
                params.leftMargin = dp(3);
                params.rightMargin = dp(3);
                dots.addView(dot, params);
            }
            // Called directly because onPageSelected may not fire when the pager is already on
            // page 0.
            selectDot(0);
        }
        startRoll();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Builds a new oval for each dot on each call: opaque white for the current page and
            // white at alpha 0x80 for the others.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            dots.getChildAt(i).setBackground(shape);
        }
    }

    private void startRoll() {
        // Removing first leaves at most one pending roll, so repeated setData or attach calls do
        // not make the pages advance faster.
        removeCallbacks(roll);
        if (list.size() > 1) {
            postDelayed(roll, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView that instantiateItem added to the container.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LoadImg.loadImg(image, list.get(position).getImg());
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBannerClick(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Every page is rebuilt after setData.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    public interface OnItemClickListener {
        void onBannerClick(int position);
    }
}
