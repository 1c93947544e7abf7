/*
 * Shows the same twenty-row coupon-card list as DiscountFragment, with each row's tv_use view
 * hidden and no row click handling. newInstance stores the page as "type". inflaterView inflates
 * the layout, binds the three views and reads type back. initView fills the list and, for type 1,
 * swaps it for an empty-state layout. That layout's back button closes this screen and opens
 * MainActivity.
 */
package com.dorvelia.paycat.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.lzb_tools.ui.BaseFragment;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MyYouHuiQuanFragment extends BaseFragment {

    View mAllOrderView;
    int type;
    @BindView(R.id.bt_back)
    Button mBt_back;
    @BindView(R.id.rl_empty)
    RelativeLayout mRl_empty;
    @BindView(R.id.lv_all_order)
    ListView mLvAllOrder;

    //  =====================获取实例=====================
    public static MyYouHuiQuanFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("type", page);
        MyYouHuiQuanFragment pageFragment = new MyYouHuiQuanFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    //  =====================补充扩展方法=====================
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mAllOrderView = inflater.inflate(R.layout.fragment_list_order, container, false);
        ButterKnife.bind(this, mAllOrderView);
        // A fragment made without newInstance has no arguments, so getArguments() returns null
        // here and this line throws.
        type = getArguments().getInt("type");
        return mAllOrderView;
    }

    //  =====================实现父类方法=====================
    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        List<String> dataList = new ArrayList<>();
        // Exactly twenty rows are built, each a fixed prefix plus its index; for example, i = 0
        // gives the prefix followed by "0".
        for (int i = 0; i < 20; i++) {
            dataList.add("测试商品" + i);
        }

        // Only type 1 switches to the empty layout; every other type keeps the visibility set in
        // the layout file. The adapter below is attached even when the list is hidden.
        if (type == 1) {
            mLvAllOrder.setVisibility(View.GONE);
            mRl_empty.setVisibility(View.VISIBLE);
        }
        Log.e("TAG", type + "");
        ListViewCommonAdapter<String> adapter = new ListViewCommonAdapter<String>(context, R.layout.item_you_hui_quan, dataList) {
            @Override
            protected void convert(ListViewHolder listViewHolder, String item, int position) {
                TextView view = listViewHolder.getView(R.id.tv_use);
                // The tv_use view is hidden in every row, which DiscountFragment does not do with
                // the same item layout.
                view.setVisibility(View.GONE);
                LinearLayout ll_bg = listViewHolder.getView(R.id.ll_bg);
                // Type 0 gets yhq_hong. Any other value gets yhq_hui, including type 1, whose list
                // is hidden anyway.
                if (type == 0) {
                    ll_bg.setBackgroundResource(R.mipmap.yhq_hong);
                } else {
                    ll_bg.setBackgroundResource(R.mipmap.yhq_hui);
                }
            }
        };
        mLvAllOrder.setAdapter(adapter);
        mLvAllOrder.setDividerHeight(0);
        mLvAllOrder.setDivider(new ColorDrawable(Color.TRANSPARENT));
    }
    @OnClick(R.id.bt_back)
    public void onClick() {

        // The current activity is finished first and MainActivity is then started with extra
        // "type" set to 0, so going back does not return to this screen.
        getActivity().finish();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", 0);
        showActivity(intent);
    }

}
