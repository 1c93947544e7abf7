/*
 * MyYouHuiQuanActivity shows tabbed pages fed by MyYouHuiQuanFragmentPagerAdapter. Unlike the
 * sibling screens, this one binds its views in initView rather than in setRootView. initData then
 * depends on those bound fields.
 */
package com.dorvelia.paycat.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.adapter.MyYouHuiQuanFragmentPagerAdapter;

public class MyYouHuiQuanActivity extends BaseActivity {


    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_you_hui_quan);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding here, after setRootView has set the layout, leaves mTabLayout and mViewPager
        // null until this runs.
        ButterKnife.bind(this);
        setTitle("我的优惠券");
    }

    @Override
    public void initData() {
        super.initData();
        // The pager uses the default off-screen page limit, because none is set here.
        MyYouHuiQuanFragmentPagerAdapter adapter = new MyYouHuiQuanFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
