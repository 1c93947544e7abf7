/*
 * Supplies five order-list pages, each an AllOrderFragment built with its own tab index and titled
 * from titles. Page count and titles both come from the same array, so a new tab needs only a new
 * title here.
 */
package com.dorvelia.paycat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvelia.paycat.fragment.order.AllOrderFragment;

/**
 * 我的订单适配器
 */

public class MyOrderFragmentPagerAdapter extends FragmentPagerAdapter {


    private String[] titles = {"全部", "待付款", "待发货", "已发货", "待评价"};
    public MyOrderFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position is the fragment's only argument, so each title's index must match how
        // AllOrderFragment treats that number.
        return AllOrderFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }
    /**
     * 显示指定位置页面标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
