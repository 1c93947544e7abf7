package com.dorvelia.paycat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvelia.paycat.fragment.MyYouHuiQuanFragment;

/**
 * 我的优惠券适配器. The tab index is the fragment's type: 0 red (unused) coupons, 1 the empty
 * page, 2 grey (expired) coupons.
 */
public class MyYouHuiQuanFragmentPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = {"未使用", "已使用", "已过期"};

    public MyYouHuiQuanFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return MyYouHuiQuanFragment.newInstance(position);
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
