/*
 * Shows the product category grid and routes taps to product lists or search. initData requests
 * the category list from ProductsDao, copies a local icon onto each entry by position and builds
 * the grid adapter. Tapping a cell opens ProductListActivity with that category's name and id, and
 * the search icon opens SearchActivity. ButterKnife binds the views in inflaterView.
 */
package com.dorvelia.paycat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseFragment;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.common.ProductListActivity;
import com.dorvelia.paycat.activity.common.SearchActivity;
import com.dorvelia.paycat.dao.ProductsDao;
import com.dorvelia.paycat.entity.MenuEntity;
import com.dorvelia.paycat.entity.ProductsEntity;
import com.dorvelia.paycat.utils.SystemBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页面
 */

public class TypeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_search)
    ImageView mIv_search;
    @BindView(R.id.gv_type)
    GridView mGv_type;

    /**
     * Local name and icon pairs; only their icons are used in this class, matched to the server
     * categories by index.
     */
    List<MenuEntity>menuList;
    /**
     * The server's category list, which also serves as the grid adapter's data once loaded.
     */
    private List<ProductsEntity> productsEntityList;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 绑定layout。
        View typeView = inflater.inflate(R.layout.fragment_type,container,false);
        // 绑定控件ID。
        ButterKnife.bind(this, typeView);
        return typeView;
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        // Pads the root view for the status bar.
        SystemBarHelper.setPadding(context, parentView);
        mIv_search.setOnClickListener(this);
        menuList = new ArrayList<>();

        // Order matters here. The icon at index i is copied onto the i-th category the server
        // returns.
        menuList.add(new MenuEntity("母婴专区",R.mipmap.myzq));
        menuList.add(new MenuEntity("保健护理",R.mipmap.bjhl));
        menuList.add(new MenuEntity("美容护肤",R.mipmap.mrhf));
        menuList.add(new MenuEntity("减肥瘦身",R.mipmap.jfss));
        menuList.add(new MenuEntity("UGG雪地靴",R.mipmap.xdx));
        menuList.add(new MenuEntity("OTC药房",R.mipmap.otc));
        menuList.add(new MenuEntity("居家日用",R.mipmap.jjry));
        menuList.add(new MenuEntity("国内现货",R.mipmap.grxh));
        menuList.add(new MenuEntity("日韩专区",R.mipmap.rhzq));
        menuList.add(new MenuEntity("纽澳食品",R.mipmap.nasp));

        mGv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("title",productsEntityList.get(position).getCategoryname());
                // The title and id come from the server list, the one the grid shows.
                // productsEntityList is only assigned when the request in initData succeeds.
                intent.putExtra("id",productsEntityList.get(position).getCategory_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ProductsDao.getInstance().Products(context, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                productsEntityList = data.getList(ProductsEntity.class);
                // Index i takes the icon from menuList entry i. If the server returns more
                // categories than the ten local entries, menuList.get throws for the extra indices
                // and the empty catch skips them; for example, 12 categories leave entries 10 and
                // 11 without a copied icon.
                for(int i=0;i<productsEntityList.size();i++)
                {
                    try {
                        productsEntityList.get(i).setIcon(menuList.get(i).getIcon());
                    }catch (Exception e)
                    {}
                }
                // The adapter is built only inside this success callback, so the grid stays empty
                // until the category request succeeds.
                setAdapter(productsEntityList);
            }
        });
    }

    private void setAdapter(List<ProductsEntity> productsEntityList) {
        // Each grid cell shows the category name and the icon resource copied in initData.
        ListViewCommonAdapter<ProductsEntity> adapter = new ListViewCommonAdapter<ProductsEntity>(context, R.layout.item_type, productsEntityList) {
            @Override
            protected void convert(ListViewHolder listViewHolder, ProductsEntity item, int position) {
                listViewHolder.setText(R.id.tv_name, item.getCategoryname());
                listViewHolder.setImageResource(R.id.iv_img, item.getIcon());

            }
        };
        mGv_type.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Every click routed here opens search, since the search icon is the only view this class
        // gives this listener.
        showActivity(SearchActivity.class);
    }


}
