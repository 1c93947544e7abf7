/*
 * Shows flash-sale products in a two-column pull-to-refresh grid whose pages come from
 * HomeDao.HomeSale. Refresh resets the page counter to 1 and replaces the list, while load-more
 * advances it and appends the returned page; an empty page stops further paging with a toast. The
 * counter num and the product list are shared by the loading listener, the network callback and
 * the adapter, which renders straight from that list. Tapping a product opens
 * ProductDetailsActivity with its product id and stock amount.
 */
package com.dorvelia.paycat.activity.home;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class FlashSaleActivity extends BaseActivity {

    @BindView(R.id.rl_flash_sale)
    XRecyclerView mRlFlashSale;
    private CommonAdapter saleAdapter;
    /**
     * Page number last requested: 1 after a refresh, raised before each load-more, lowered by
     * pageBack.
     */
    int num = 1;
    /**
     * Backing list of saleAdapter; it is only cleared or appended to, never replaced, so the
     * adapter keeps seeing its contents.
     */
    List<ProductsListEntity> productsEntityList = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_flash_sale);
        // Binding right after setContentView makes mRlFlashSale available before initView
        // configures it.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("限时抢购");
        mRlFlashSale.setRefreshProgressStyle(22);
        mRlFlashSale.setLoadingMoreProgressStyle(7);
        mRlFlashSale.setArrowImageView(R.mipmap.iconfont_downgrey);//刷新箭头

        mRlFlashSale.setLoadingListener(new XRecyclerView.LoadingListener() {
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
        saleAdapter = new CommonAdapter<ProductsListEntity>(aty, R.layout.item_flash_sale, productsEntityList) {

            @Override
            protected void convert(ViewHolder holder, ProductsListEntity productsListEntity, int position) {
                holder.setText(R.id.tv_shop_name,productsListEntity.getProduct());
                // Shows both prices together; for example, price 12 and price_2 80 give "$12
                // (￥80)".
                holder.setText(R.id.tv_money,"$"+productsListEntity.getPrice()+" (￥"+productsListEntity.getPrice_2()+")");
                TextView tv_old_money = holder.getView(R.id.tv_old_money);
                tv_old_money.setText("$"+productsListEntity.getSale()+" (￥"+productsListEntity.getSale_price()+")");
                tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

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
        mRlFlashSale.setLayoutManager(gridLayoutManager);

        mRlFlashSale.setAdapter(saleAdapter);

        //请求网络数据（首页加载）
        getNetData(num,true,false);
        saleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Click positions run one ahead of the list index, so position 0 is skipped and
                // position 1 maps to the first product.
                int i = position - 1;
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
    }

    /**
     * refresh and more are captured for the callback; more is also handed to PageCallBack together
     * with the list view.
     */
    private void getNetData(int num, final boolean refresh, final boolean more) {
        HomeDao.getInstance().HomeSale(aty, num, new PageCallBack(mRlFlashSale, more) {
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
                FlashSaleActivity.this.num--;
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
            saleAdapter.notifyDataSetChanged();
            mRlFlashSale.refreshComplete();
        } else {
            // An empty page means no more data, so the user gets a toast and the list view gets
            // setIsnomore(true).
            if(productsEntityList.isEmpty()){
                ShowToast("亲，没有更多数据啦~~~");
                mRlFlashSale.loadMoreComplete();
                mRlFlashSale.setIsnomore(true);
            }
            this.productsEntityList.addAll(productsEntityList);
            saleAdapter.notifyDataSetChanged();
            mRlFlashSale.loadMoreComplete();
        }
    }
}
