/*
 * Shows discounts on two tabs backed by a ViewPager. initData installs a DiscountPagerAdapter and
 * links the TabLayout to the pager, so the tab labels come from the adapter's page titles. The
 * right title button starts AddDiscountActivity with showActivity.
 */
package com.dorvelia.paycat.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.fragment.DiscountFragment;

/**
 * 优惠券
 */
public class DiscountActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_discount);
        // Bound right after the layout is set, so both fields are assigned before later setup uses
        // them.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("使用优惠券");
        setRight("添加优惠券");
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        showActivity(AddDiscountActivity.class);
    }

    @Override
    public void initData() {
        super.initData();
        DiscountPagerAdapter adapter = new DiscountPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }


    /**
     * The page count follows the titles array, so a new title adds a page. getItem passes the
     * position, 0 or 1, to DiscountFragment.newInstance, so each tab gets a fragment built for its
     * own index.
     */
    public class DiscountPagerAdapter extends FragmentPagerAdapter {

        private String[] titles = {"可用优惠券", "不可用优惠券"};

        public DiscountPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return DiscountFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }
}
