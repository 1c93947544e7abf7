/*
 * Shows a two-column, pull-to-refresh grid of products for one category, with sort tabs and a
 * drop-down subcategory picker. setRootView reads the title and category id from the intent,
 * initView toggles the back-to-top button while scrolling, and initData builds the adapter,
 * registers the refresh and load-more handlers and fetches the subcategory list. Every product
 * request goes through getData, which sends the current Category_id, sort type and page num. A
 * refresh replaces productsListEntityList and a load-more appends to it, while setSelected and the
 * picker change type or Category_id, reset num to 1 and reload.
 */
package com.dorvelia.paycat.activity.common;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvelia.lzb_tools.adapter.recycler_base.CommonAdapter;
import com.dorvelia.lzb_tools.adapter.recycler_base.MultiItemTypeAdapter;
import com.dorvelia.lzb_tools.adapter.recycler_base.base.ViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.lzb_tools.net.PageCallBack;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.adapter.TypeAdapter;
import com.dorvelia.paycat.dao.ProductsDao;
import com.dorvelia.paycat.entity.ProductsEntity;
import com.dorvelia.paycat.entity.ProductsListEntity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity {


    @BindView(R.id.tv_newest)
    TextView mTvNewest;
    @BindView(R.id.tv_price_low)
    TextView mTvPriceLow;
    @BindView(R.id.tv_price_high)
    TextView mTvPriceHigh;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.gv_product)
    XRecyclerView mGvProduct;
    @BindView(R.id.gv_type)
    GridView mGvType;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.ll_select)
    LinearLayout mLl_select;
    @BindView(R.id.iv_up)
    ImageView mIv_up;


    /**
     * The category passed in the intent, left unchanged so that choosing the first picker entry
     * can restore it into Category_id.
     */
    private String id;
    /**
     * The category sent with every product request; the subcategory picker overwrites it.
     */
    String Category_id;
    /**
     * Index in mLl_select of the selected sort tab; it starts at 0 to match mTvNewest being
     * selected in setRootView.
     */
    int position = 0;
    /**
     * Sort type sent to the server, set to the selected tab index plus one.
     */
    int type = 1;
    /**
     * Number of the last requested page: a refresh sets it to 1, load-more raises it before
     * requesting, and pageBack lowers it.
     */
    int num = 1;
    /**
     * Stays null until GetCate succeeds, which is how the ll_type2 click knows whether the picker
     * has data.
     */
    private List<ProductsEntity> productsEntityList;
    /**
     * Backing list of the grid adapter; it is cleared and filled in place and never reassigned,
     * and notifyDataSetChanged follows each change.
     */
    public List<ProductsListEntity> productsListEntityList = new ArrayList<ProductsListEntity>();
    TypeAdapter typeAdapter;
    private String title;
    private CommonAdapter adapter;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);
        // A missing title extra falls back to the default title; the same title is reused when the
        // first picker entry is chosen.
        title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        } else {
            setTitle("产品列表");
        }
        Category_id = getIntent().getStringExtra("id");
        id = getIntent().getStringExtra("id");
        getRight_Icon().setImageResource(R.mipmap.sy_soso_hui);
        mTvNewest.setSelected(true);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        showActivity(SearchActivity.class);
    }


    @OnClick({R.id.tv_newest, R.id.tv_price_low, R.id.tv_price_high, R.id.ll_type,R.id.ll_type2, R.id.iv_up})
    public void onClick(View view) {
        // Sort tabs map to indexes 0, 1 and 2 of mLl_select. Passing the current position lets
        // setSelected deselect the old tab and ignore a click on the tab already chosen.
        switch (view.getId()) {
            case R.id.tv_newest:
                setSelected(0, position);
                break;
            case R.id.tv_price_low:
                setSelected(1, position);
                break;
            case R.id.tv_price_high:
                setSelected(2, position);
                break;
            case R.id.ll_type2:
                // The picker opens only after GetCate has returned; before that only a toast is
                // shown. A visibility other than VISIBLE or GONE leaves the panel as it is.
                if (productsEntityList != null) {
                    int visibility = mLlType.getVisibility();
                    if (visibility == View.VISIBLE) {
                        mTvType.setSelected(false);
                        mLlType.setVisibility(View.GONE);
                    } else if (visibility == View.GONE) {
                        mTvType.setSelected(true);
                        mLlType.setVisibility(View.VISIBLE);
                    }
                } else {
                    ShowToast("亲，数据还没获取完毕！");
                }
                break;
            case R.id.ll_type:
                // A click on the open panel closes it without changing the chosen subcategory.
                mLlType.setVisibility(View.GONE);
                mTvType.setSelected(false);
                break;
            case R.id.iv_up:
                mGvProduct.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * tab is the tab being selected and position the one currently selected; both index children
     * of mLl_select. Passing -1 as position skips deselecting an old tab, and tab 3 selects
     * without hiding the panel or reloading. Needs adapter, so call it only after initData.
     */
    public void setSelected(int tab, int position) {

        // Any real sort tab closes the picker first.
        if (tab != 3) {
            int visibility = mLlType.getVisibility();
            if (visibility == View.VISIBLE) {
                mLlType.setVisibility(View.GONE);
            }
        }
        // Choosing the tab that is already selected does nothing, so it sends no duplicate
        // request.
        if (tab != position) {
            mLl_select.getChildAt(tab).setSelected(true);
            if (position != -1) {
                mLl_select.getChildAt(position).setSelected(false);
            }
            this.position = tab;
            if (tab != 3) {
                num = 1;
                // For example, the low-price tab (tab 1) sends type 2.
                type = tab + 1;
                // Old results are removed at once, before the new page arrives; getData with
                // isRefreshing true then fills the list again.
                productsListEntityList.clear();
                adapter.notifyDataSetChanged();
                mGvProduct.setRefreshing(true);
                getData(num, type,true,false,true);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        mGvProduct.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Checked on each scroll event, so the back-to-top button shows only once the
                // first row has scrolled away.
                if (isTop(mGvProduct)) {
                    mIv_up.setVisibility(View.GONE);
                } else {
                    mIv_up.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter must exist before the item click listener below is set on it and before
        // setSelected can run.
        setAdapter(productsListEntityList);
        mGvProduct.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Pull-to-refresh starts again at page 1 without the dialog flag.
                num =1;
                getData(num, type,true,false,false);

            }

            @Override
            public void onLoadMore() {
                // num is raised before the request; if pageBack runs, it is lowered again.
                num++;
                getData(num,type,false,true,false);
            }
        });
        mGvProduct.setRefreshing(true);
        typeAdapter = new TypeAdapter(aty);
        mGvType.setAdapter(typeAdapter);
        ProductsDao.getInstance().GetCate(aty, Category_id, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                productsEntityList = new ArrayList<ProductsEntity>();
                // A "view all" entry at index 0 comes before the server's subcategories, so picker
                // positions equal productsEntityList indexes and position 0 means the whole
                // category.
                productsEntityList.add(new ProductsEntity("查看所有"));
                productsEntityList.addAll(data.getList(ProductsEntity.class));
                typeAdapter.setList(productsEntityList);
            }
        });
        mGvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the chosen entry and closes the picker before reloading.
                typeAdapter.setSelectedPosition(position);
                typeAdapter.notifyDataSetChanged();

                mLlType.setVisibility(View.GONE);
                mTvType.setSelected(false);

                //按所选分类重新请求，第 0 项为全部
                if (position == 0) {
                    // Position 0 restores the intent category and title; any other position uses
                    // that subcategory's id and name. Both branches go back to page 1 and clear
                    // the no-more flag, so load-more works again for the new category.
                    Category_id = ProductListActivity.this.id;
                    setTitle(title != null ? title : "产品列表");
                    num = 1;
                    mGvProduct.setIsnomore(false);
                    getData(num,type,true,false,true);
                } else {
                    Category_id = productsEntityList.get(position).getCategory_id();
                    setTitle(productsEntityList.get(position).getCategoryname());
                    num = 1;
                    mGvProduct.setIsnomore(false);
                    getData(num,type,true,false,true);
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<ProductsListEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Log.e("position", position + "==position");
                // Click positions run one ahead of list indexes: position 1 opens item 0, and
                // position 0 is ignored.
                if ((position - 1) >= 0) {
                    ProductsListEntity productsListEntity = productsListEntityList.get(position - 1);
                    Intent intent = new Intent(aty, ProductDetailsActivity.class);
                    // The product id is sent under the category_id key, together with the amount.
                    intent.putExtra("category_id", productsListEntity.getProduct_id());
                    intent.putExtra("amount", productsListEntity.getAmount());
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
     * isRefreshing chooses between replacing and appending, isLoadMore goes to PageCallBack along
     * with the grid, and isDialog is passed on to the request. The local list in onSuccess shadows
     * the field, which is why the field is reached through ProductListActivity.this.
     */
    private void getData(int num, int type, final boolean isRefreshing, final boolean isLoadMore, boolean isDialog) {
        ProductsDao.getInstance().ProductsList(aty, Category_id, type, num,isDialog, new PageCallBack(mGvProduct, isLoadMore) {
            @Override
            public void onSuccess(JsonData data) {
                List<ProductsListEntity> productsListEntityList = data.getList(ProductsListEntity.class);
                // A refresh replaces the whole list and ends the refresh animation.
                if (isRefreshing) {
                    ProductListActivity.this.productsListEntityList.clear();
                    ProductListActivity.this.productsListEntityList.addAll(productsListEntityList);
                    adapter.notifyDataSetChanged();
                    mGvProduct.refreshComplete();
                } else {
                    // An empty page during load-more marks the grid as having no more data; only
                    // the subcategory picker clears that flag again.
                    if (productsListEntityList.isEmpty()) {
                        ShowToast("亲，没有更多数据啦~~~");
                        mGvProduct.loadMoreComplete();
                        mGvProduct.setIsnomore(true);
                    } else {
                        ProductListActivity.this.productsListEntityList.addAll(productsListEntityList);
                        adapter.notifyDataSetChanged();
                        mGvProduct.loadMoreComplete();
                    }
                }
                // The total comes from data1 of the response and is rewritten after every
                // successful page, so a value of 42 shows "总共42个商品".
                mTvNumber.setText("总共" + data.getData1() + "个商品");
            }

            @Override
            protected void pageBack() {
                // When PageCallBack calls pageBack, num drops by one, so the next load-more asks
                // for the same page number again.
                ProductListActivity.this.num--;
            }
        });
    }

    /**
     * 布局管理器 + 刷新样式 + 适配器
     */
    private void setAdapter(List<ProductsListEntity> productsListEntityList) {
        // Two columns, which is why isTop treats positions below 2 as the first row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mGvProduct.setLayoutManager(layoutManager);
        mGvProduct.setRefreshProgressStyle(22);//下拉刷新进度圈样式
        mGvProduct.setLoadingMoreProgressStyle(7);//加载更多进度圈样式
        mGvProduct.setArrowImageView(R.mipmap.iconfont_downgrey);//刷新图片
        adapter = new CommonAdapter<ProductsListEntity>(aty, R.layout.item_new_product, productsListEntityList) {
            @Override
            protected void convert(ViewHolder holder, ProductsListEntity products, int position) {
                holder.setText(R.id.tv_shop_name, products.getProduct());
                // Shows both prices; for example, price 12 and price_2 80 give "$12 (￥80)".
                holder.setText(R.id.tv_money, "$" + products.getPrice() + " (￥" + products.getPrice_2() + ")");
                ImageView imageView = holder.getView(R.id.iv_img);
                ImageView iv_out = holder.getView(R.id.iv_out);
                LoadImg.loadImg(imageView, products.getImg());
                // Only an amount of exactly "0" shows the iv_out marker; comparing from the
                // literal side keeps a null amount on the hidden branch.
                if ("0".equals(products.getAmount())) {
                    iv_out.setVisibility(View.VISIBLE);
                } else {
                    iv_out.setVisibility(View.GONE);
                }
            }
        };
        mGvProduct.setAdapter(adapter);
    }

    private boolean isTop(RecyclerView gridView) {
        // Casts the grid's layout manager, which setAdapter installs as a GridLayoutManager, so
        // this must not run before setAdapter.
        GridLayoutManager layoutManager = (GridLayoutManager) mGvProduct.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        Log.e("TAG", firstVisiblePosition + "");
        // Positions 0 and 1 count as the top; for example, a first visible position of 3 returns
        // false and shows the button.
        if (firstVisiblePosition < 2) {
            // 位于顶部附近
            return true;
        } else {
            return false;
        }
    }
}
