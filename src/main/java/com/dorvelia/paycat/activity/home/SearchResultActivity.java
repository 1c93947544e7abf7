/*
 * Shows keyword search results in a two-column grid that grows page by page as the user scrolls.
 * The keyword comes from the launching Intent. initData builds the adapter over productsEntityList
 * and requests page 1, and each load-more bumps num before calling getNetData. Responses flow
 * through setNewAdapter, which either replaces the list (first page) or appends to it, and the
 * same list backs item clicks that open product details.
 */
package com.dorvelia.paycat.activity.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.adapter.recycler_base.CommonAdapter;
import com.dorvelia.lzb_tools.adapter.recycler_base.MultiItemTypeAdapter;
import com.dorvelia.lzb_tools.adapter.recycler_base.base.ViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.lzb_tools.net.PageCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.common.ProductDetailsActivity;
import com.dorvelia.paycat.dao.HomeDao;
import com.dorvelia.paycat.entity.SearchEntity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity{

    @BindView(R.id.rl_flash_sale)
    XRecyclerView mRlFlashSale;
    private CommonAdapter saleAdapter;
    /**
     * Current page number, starting at 1; onLoadMore increments it before the request and pageBack
     * undoes that increment.
     */
    int num = 1;
    /**
     * Shared by the adapter and the click handler, so it is changed in place with clear and addAll
     * rather than reassigned.
     */
    List<SearchEntity> productsEntityList = new ArrayList<>();
    private String keyword;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_flash_sale);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();

        setTitle("搜索结果");
        keyword = getIntent().getStringExtra("keyword");
        mRlFlashSale.setRefreshProgressStyle(22);
        mRlFlashSale.setLoadingMoreProgressStyle(7);
        mRlFlashSale.setArrowImageView(R.mipmap.iconfont_downgrey);
        // With pull-to-refresh off, loading starts from initData and continues only through
        // load-more.
        mRlFlashSale.setPullRefreshEnabled(false);
        mRlFlashSale.setLoadingMoreEnabled(true);
        mRlFlashSale.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                num = 1;
                getNetData(num, true,false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; after page 1, the first load-more asks
                // for page 2.
                num++;
                getNetData(num, false,true);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        saleAdapter = new CommonAdapter<SearchEntity>(aty, R.layout.item_new_product, productsEntityList) {
            @Override
            protected void convert(ViewHolder holder, SearchEntity productsListEntity, int position) {

                holder.setText(R.id.tv_shop_name, productsListEntity.getProduct());
                holder.setText(R.id.tv_money, "$" + productsListEntity.getProduct_prices() + " (￥" + productsListEntity.getPrice() + ")");
                ImageView imageView = holder.getView(R.id.iv_img);
                LoadImg.loadImg(imageView, productsListEntity.getImages_path());
            }
        };

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRlFlashSale.setLayoutManager(gridLayoutManager);
        mRlFlashSale.setAdapter(saleAdapter);
        // The first request runs with refresh=true, so its results replace the still-empty list
        // instead of being appended.
        getNetData(num, true,false);
        saleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

                // the list's header view takes position 0
                position -= 1;
                // After the shift, position 1 reads element 0 of productsEntityList; a click at
                // raw position 0 gives -1 and is ignored.
                if (position >= 0) {
                    Intent i = new Intent(aty, ProductDetailsActivity.class);
                    // The extra is named "category_id" but carries the clicked item's product id.
                    i.putExtra("category_id", productsEntityList.get(position).getProduct_id());
                    startActivity(i);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

    }

    private void getNetData(int num, final boolean refresh, final boolean more) {
        HomeDao.getInstance().HomeSearch(aty, num,keyword, new PageCallBack(mRlFlashSale, more) {
            @Override
            public void onSuccess(JsonData data) {

                // This local list shadows the field and holds only the page just returned.
                List<SearchEntity> productsEntityList = data.getList(SearchEntity.class);
                setNewAdapter(productsEntityList,refresh,more);
            }

            @Override
            protected void pageBack() {
                // Steps the page counter back so the next load-more requests the same page again
                // instead of skipping it.
                SearchResultActivity.this.num--;
            }
        });
    }

    /**
     * Applies one page: refresh replaces the list and ends the refresh spinner; otherwise the page
     * is appended and the load-more footer is closed. Example: page 1 gives 10 items, page 2 gives
     * 5 (list now 15), and page 3 gives none, which shows the toast and marks the list as having
     * no more data.
     */
    private void setNewAdapter(List<SearchEntity> productsEntityList, boolean refresh, boolean more) {
        if (refresh) {
            this.productsEntityList.clear();
            this.productsEntityList.addAll(productsEntityList);
            saleAdapter.notifyDataSetChanged();
            mRlFlashSale.refreshComplete();
        } else {
            if (productsEntityList.isEmpty()) {
                ShowToast("亲，没有更多数据啦~~~");
                mRlFlashSale.setLoadingMoreEnabled(true);
                mRlFlashSale.setIsnomore(true);
                mRlFlashSale.loadMoreComplete();
            } else {
                this.productsEntityList.addAll(productsEntityList);
                saleAdapter.notifyDataSetChanged();
                mRlFlashSale.loadMoreComplete();
            }
        }
    }


}
