/*
 * Lists the wallet entries for one page and writes a value from the same response into the host
 * activity's balance text. newInstance stores the page under "type". inflaterView binds the
 * XRecyclerView, reads type and turns off pull-to-refresh. initView attaches an adapter built over
 * the dataList field. initData requests entries for the current user id and type through MyDao. On
 * success it appends the returned entries to that same list and tells the adapter to redraw.
 */
package com.dorvelia.paycat.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.adapter.recycler_base.CommonAdapter;
import com.dorvelia.lzb_tools.adapter.recycler_base.base.ViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseFragment;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.my.MyWalletActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.MyDao;
import com.dorvelia.paycat.entity.WalletEntity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyWalletFragment extends BaseFragment {

    View mAllOrderView;
    int type;
    @BindView(R.id.lv_all_order)
    XRecyclerView mLvAllOrder;
    private CommonAdapter<WalletEntity> adapter;
    /**
     * This list is created once with the fragment, handed to the adapter in initView and filled
     * later by initData's callback.
     */
    List<WalletEntity> dataList = new ArrayList<>();

    //  =====================获取实例=====================
    public static MyWalletFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("type", page);
        MyWalletFragment pageFragment = new MyWalletFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    //  =====================补充扩展方法=====================
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mAllOrderView = inflater.inflate(R.layout.fragment_all_order, container, false);
        ButterKnife.bind(this, mAllOrderView);
        // A fragment made without newInstance has no arguments, so this line throws.
        type = getArguments().getInt("type");
        // Pull-to-refresh is turned off, and this class sets no refresh handler.
        mLvAllOrder.setPullRefreshEnabled(false);
        return mAllOrderView;
    }

    //  =====================实现父类方法=====================
    @Override
    protected void initView(View parentView) {
        super.initView(parentView);

        adapter = new CommonAdapter<WalletEntity>(context, R.layout.item_my_wallet, dataList) {
            @Override
            protected void convert(ViewHolder viewHolder, WalletEntity item, int position) {
                // Writing "cost".equals(...) rather than calling equals on getType() means a null
                // type does not throw. Any type other than "cost", null included, gets the first
                // label.
                if (!"cost".equals(item.getType())){
                    viewHolder.setText(R.id.tv_name,"商家红包");
                }else {
                    viewHolder.setText(R.id.tv_name,"购物抵现");
                }
                viewHolder.setText(R.id.tv_status, item.getName());

                viewHolder.setText(R.id.tv_number, item.getAmount());
                viewHolder.setText(R.id.tv_time, item.getTimestamp());

            }

        };
        // XRecyclerView needs a layout manager to place rows, and LinearLayoutManager gives a
        // vertical list.
        mLvAllOrder.setLayoutManager(new LinearLayoutManager(context));
        mLvAllOrder.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // The callback calls methods on adapter, so it relies on initView having set that field.
        // The request is keyed by the user id from Application.getUseridTest() and the page type.
        MyDao.getInstance().Wallet(context, Application.getUseridTest(), type, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // This local list shadows the field. The field, reached through
                // MyWalletFragment.this, is the list the adapter shows.
                List<WalletEntity> dataList = data.getList(WalletEntity.class);

                // Entries are appended rather than replacing existing ones. If this callback runs
                // again, the rows already shown stay in the list.
                MyWalletFragment.this.dataList.addAll(dataList);
                adapter.notifyDataSetChanged();
                // The cast requires the host activity to be MyWalletActivity. data1 from the
                // response is written into its mTvMoney, unless the user has left the screen.
                MyWalletActivity activity = (MyWalletActivity) getActivity();
                if (activity != null) {
                    activity.mTvMoney.setText(data.getData1());
                }
            }
        });
    }

}
