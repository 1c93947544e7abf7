/*
 * Screen that shows the user's orders as tabbed pages. A TabLayout is linked to a ViewPager that
 * is fed by MyOrderFragmentPagerAdapter. The caller picks the starting page through the "type"
 * extra, which openActivity puts on the launching intent.
 */
package com.dorvelia.paycat.activity.my;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.adapter.MyOrderFragmentPagerAdapter;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        // Keeps up to five pages on each side of the current one alive, so moving between order
        // tabs does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(5);
    }

    /**
     * @param type index of the tab to show first
     */
    public static void openActivity(Context context,int type){
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("我的订单");
        MyOrderFragmentPagerAdapter adapter = new MyOrderFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // With no "type" extra the pager opens at index 1, the second tab, rather than the first.
        // Any other value is passed straight to setCurrentItem.
        int type = getIntent().getIntExtra("type", 1);
        mViewPager.setCurrentItem(type);


    }
}
