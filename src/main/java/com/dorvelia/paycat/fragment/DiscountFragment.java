/*
 * Shows a list of twenty fixed text rows drawn as coupon cards and returns the tapped position to
 * the calling screen as an activity result. newInstance stores the page number under "type" in the
 * arguments. inflaterView inflates the layout, binds mLvAllOrder and reads type back. initView
 * uses both of those and fills the list. type only picks each row's background: 0 gives yhq_hong
 * and any other value gives yhq_hui.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.lzb_tools.ui.BaseFragment;
import com.dorvelia.paycat.R;

import java.util.ArrayList;
import java.util.List;

public class DiscountFragment extends BaseFragment {

    View mAllOrderView;
    int type;
    @BindView(R.id.lv_all_order)
    ListView mLvAllOrder;

    //  =====================获取实例=====================
    public static DiscountFragment newInstance(int page) {
        // The page travels in the arguments Bundle rather than a constructor parameter, so it is
        // still available when Android re-creates the fragment.
        Bundle args = new Bundle();
        args.putInt("type", page);
        DiscountFragment pageFragment = new DiscountFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    //  =====================补充扩展方法=====================
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mAllOrderView = inflater.inflate(R.layout.fragment_list_order, container, false);
        ButterKnife.bind(this, mAllOrderView);
        // A fragment made without newInstance has no arguments, so getArguments() is null and this
        // line throws.
        type = getArguments().getInt("type");
        return mAllOrderView;
    }

    //  =====================实现父类方法=====================
    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        List<String> dataList = new ArrayList<>();
        // This builds exactly twenty rows, each made of a fixed prefix plus its index; for
        // example, i = 5 gives the prefix followed by "5".
        for (int i = 0; i < 20; i++) {
            dataList.add("测试商品" + i);
        }
        Log.e("TAG", type + "");
        ListViewCommonAdapter<String> adapter = new ListViewCommonAdapter<String>(context, R.layout.item_you_hui_quan, dataList) {
            @Override
            protected void convert(ListViewHolder listViewHolder, String item, int position) {
                TextView view = listViewHolder.getView(R.id.tv_use);
                LinearLayout ll_bg = listViewHolder.getView(R.id.ll_bg);
                // convert runs for each row as it is displayed and reads the type field set in
                // inflaterView.
                if (type == 0) {
                    ll_bg.setBackgroundResource(R.mipmap.yhq_hong);
                } else {
                    ll_bg.setBackgroundResource(R.mipmap.yhq_hui);
                }
            }
        };
        mLvAllOrder.setAdapter(adapter);
        // This is set together with the transparent divider on the next line so that rows show no
        // separating line.
        mLvAllOrder.setDividerHeight(0);
        mLvAllOrder.setDivider(new ColorDrawable(Color.TRANSPARENT));
        mLvAllOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Tapping the third row (position 2) puts "position2" under the "data" extra.
                intent.putExtra("data", "position" + position);
                // The result is set before finish() so the caller receives it with result code 233
                // and this intent.
                getActivity().setResult(233, intent);
                getActivity().finish();
            }
        });
    }

}
