package com.dorvelia.paycat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvelia.paycat.fragment.MyWalletFragment;

/**
 * 我的钱包适配器. The tab index is sent to the server as the wallet "status":
 * 0 all records, 1 merchant red packets, 2 shopping deductions.
 */
public class MyWalletFragmentPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = {"全部", "商家红包", "购物抵现"};

    public MyWalletFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return MyWalletFragment.newInstance(position);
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
