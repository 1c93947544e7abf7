/*
 * Wallet screen with a balance label above tabbed pages. MyWalletFragmentPagerAdapter supplies the
 * pages, and the tabs are linked to the pager. The fields are bound in setRootView, so they must
 * be set before initData uses the pager.
 */
package com.dorvelia.paycat.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.adapter.MyWalletFragmentPagerAdapter;

public class MyWalletActivity extends BaseActivity {


    @BindView(R.id.tv_money)
    public TextView mTvMoney;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        // The title is set here, right after binding, instead of in initView.
        setTitle("我的钱包");

    }

    @Override
    public void initData() {
        super.initData();
        MyWalletFragmentPagerAdapter adapter = new MyWalletFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The limit is applied after the adapter is set. It keeps three pages on each side of the
        // current one in memory.
        mViewPager.setOffscreenPageLimit(3);

    }

}
