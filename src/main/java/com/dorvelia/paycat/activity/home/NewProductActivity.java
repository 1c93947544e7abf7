/*
 * Shows newly listed products in a two-column pull-to-refresh grid whose pages come from
 * HomeDao.HomeNew. Refresh resets the page counter to 1 and replaces the list, while load-more
 * advances it and appends the returned page; an empty page stops further paging with a toast. The
 * counter num and the product list are shared by the loading listener, the network callback and
 * the adapter, which renders straight from that list. Tapping a product opens
 * ProductDetailsActivity with its product id and stock amount.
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
import com.dorvelia.paycat.entity.ProductsListEntity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewProductActivity extends BaseActivity {

    @BindView(R.id.rl_new_product)
    XRecyclerView mRlNewProduct;
    private CommonAdapter<ProductsListEntity> newAdapter;
    /**
     * Backing list of newAdapter; it is only cleared or appended to, never replaced, so the
     * adapter keeps seeing its contents.
     */
    List<ProductsListEntity> productsEntityList = new ArrayList<>();
    /**
     * Page number last requested: 1 after a refresh, raised before each load-more, lowered by
     * pageBack.
     */
    int num = 1;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_new_product);
        // Binding right after setContentView makes mRlNewProduct available before initView
        // configures it.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("新品上架");
        mRlNewProduct.setRefreshProgressStyle(22);
        mRlNewProduct.setLoadingMoreProgressStyle(7);
        mRlNewProduct.setArrowImageView(R.mipmap.iconfont_downgrey);//刷新箭头

        mRlNewProduct.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                num = 1;
                getNetData(num,true,false);
            }

            @Override
            public void onLoadMore() {
                // Example: with page 1 shown, num becomes 2 and page 2 is requested as a
                // load-more.
                num++;
                getNetData(num,false,true);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        //创建适配器
        newAdapter = new CommonAdapter<ProductsListEntity>(aty, R.layout.item_new_product, productsEntityList) {

            @Override
            protected void convert(ViewHolder holder, ProductsListEntity productsListEntity, int position) {

                holder.setText(R.id.tv_shop_name,productsListEntity.getProduct());
                // For example, price 12 and price_2 80 display as "$12 (￥80)".
                holder.setText(R.id.tv_money,"$"+productsListEntity.getPrice()+" (￥"+productsListEntity.getPrice_2()+")");

                ImageView imageView = holder.getView(R.id.iv_img);
                LoadImg.loadImg(imageView,productsListEntity.getImg());

                ImageView iv_out = holder.getView(R.id.iv_out);
                // The sold-out badge shows only when amount is exactly "0"; both branches set
                // visibility because item views are reused for other products.
                if("0".equals(productsListEntity.getAmount())){
                    iv_out.setVisibility(View.VISIBLE);
                }else
                    iv_out.setVisibility(View.GONE);
            }
        };
        //专门用来显示一组组数据，或者使用GridView展示多行多列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRlNewProduct.setLayoutManager(gridLayoutManager);

        mRlNewProduct.setAdapter(newAdapter);
        newAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                //把商品的id传递到商品详情界面
                int i = position - 1;
                // Click positions run one ahead of the list index, so position 0 is skipped and
                // position 1 maps to the first product.
                if(i>=0){
                    Intent intent = new Intent(aty, ProductDetailsActivity.class);
                    intent.putExtra("category_id",productsEntityList.get(i).getProduct_id());
                    intent.putExtra("amount",productsEntityList.get(i).getAmount());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The first page is requested as a refresh, so it replaces the still-empty list and ends
        // the refresh indicator.
        getNetData(num,true,false);
    }

    private void getNetData(int num, final boolean refresh, final boolean more) {
        // refresh and more are captured for the callback; more is also handed to PageCallBack
        // together with the list view.
        HomeDao.getInstance().HomeNew(aty, num, 10, new PageCallBack(mRlNewProduct, more) {
            @Override
            public void onSuccess(JsonData data) {
                // This local list shadows the field; setNewAdapter copies its items into the field
                // list the adapter holds.
                List<ProductsListEntity> productsEntityList = data.getList(ProductsListEntity.class);
                setNewAdapter(productsEntityList,refresh,more);
            }

            @Override
            protected void pageBack() {
                // Lowers the shared counter by one; after a load-more's increment, the next
                // load-more asks for that same page again.
                NewProductActivity.this.num--;
            }

        });
    }

    /**
     * Refresh replaces the whole list and ends the refresh indicator; any other result appends and
     * ends the load-more indicator.
     */
    private void setNewAdapter(List<ProductsListEntity> productsEntityList, boolean refresh, boolean more) {

        if (refresh) {
            this.productsEntityList.clear();
            this.productsEntityList.addAll(productsEntityList);
            newAdapter.notifyDataSetChanged();
            mRlNewProduct.refreshComplete();
        } else {
            // An empty page means no more data, so the user gets a toast and the list view gets
            // setIsnomore(true).
            if(productsEntityList.isEmpty()){
                ShowToast("亲，没有更多数据啦~~~");
                mRlNewProduct.loadMoreComplete();
                mRlNewProduct.setIsnomore(true);
            }
            this.productsEntityList.addAll(productsEntityList);
            newAdapter.notifyDataSetChanged();
            mRlNewProduct.loadMoreComplete();
        }
    }
}
