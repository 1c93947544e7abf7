/*
 * Builds the shop's home screen: a pull-to-refresh list whose header holds a banner, an eight-item
 * menu grid, a horizontal row of new products, three ll_qg slots and five iv_rx images, followed
 * by one row per category, each with its own product grid. initView creates the category adapter
 * and the header, and initData wires the header views and then calls getNetData. getNetData issues
 * five independent requests, and each callback fills one section through fields shared with the
 * adapters. Clicks from the bound toolbar views, the category images and the header slots all
 * reach onClick, which switches on the view id.
 */
package com.dorvelia.paycat.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvelia.lzb_tools.adapter.LoopPagerAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.lzb_tools.adapter.recycler_base.CommonAdapter;
import com.dorvelia.lzb_tools.adapter.recycler_base.MultiItemTypeAdapter;
import com.dorvelia.lzb_tools.adapter.recycler_base.base.ViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseFragment;
import com.dorvelia.lzb_tools.view.BannerView;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.MainActivity;
import com.dorvelia.paycat.activity.common.MessageActivity;
import com.dorvelia.paycat.activity.common.ProductDetailsActivity;
import com.dorvelia.paycat.activity.common.ProductListActivity;
import com.dorvelia.paycat.activity.common.SearchActivity;
import com.dorvelia.paycat.activity.common.WebViewActivity;
import com.dorvelia.paycat.activity.home.FlashSaleActivity;
import com.dorvelia.paycat.activity.home.NewProductActivity;
import com.dorvelia.paycat.activity.my.MyCreditActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.HomeDao;
import com.dorvelia.paycat.entity.HomeBannerEntity;
import com.dorvelia.paycat.entity.HomeEntity;
import com.dorvelia.paycat.entity.HomeHotEntity;
import com.dorvelia.paycat.entity.MenuEntity;
import com.dorvelia.paycat.entity.ProductsListEntity;
import com.dorvelia.paycat.entity.RBanner;
import com.dorvelia.paycat.utils.SystemBarHelper;
import com.dorvelia.paycat.view.NoScrollerGridView;
import com.dorvelia.paycat.view.RBannerView;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener, so one switch in onClick serves both the
 * ButterKnife-bound views and the header views registered with setOnClickListener(this).
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.et_search)
    TextView mEtSearch;
    @BindView(R.id.bt_msg)
    ImageView mBtMsg;
    @BindView(R.id.bt_menu)
    ImageView mBt_menu;
    @BindView(R.id.rv_home)
    XRecyclerView mRvHome;
    /**
     * Root of fragment_home, kept so that initView can pass it to SystemBarHelper.setPadding.
     */
    View homeView;
    @BindView(R.id.iv_up)
    ImageView mIv_up;
    LinearLayoutManager linearLayoutManager;
    /**
     * Backing list of newAdapter. setNewAdapter changes it in place and the field is never
     * reassigned, so the adapter and its click handler always see the same list.
     */
    List<ProductsListEntity> productsEntityList = new ArrayList<>();
    /**
     * Raw-typed, but built over homeEntities in initView; the Home response refreshes it through
     * notifyDataSetChanged.
     */
    private CommonAdapter home_adapter;
    private RecyclerView mRv_new;
    private CommonAdapter<ProductsListEntity> newAdapter;
    /**
     * Inflated without a parent and added as the list header; every bindView lookup searches only
     * this view.
     */
    View head_view;
    private RBannerView mBanner;
    /**
     * Kept from the last banner response so that a banner click position can be mapped back to its
     * product id.
     */
    private List<HomeBannerEntity> mHomeBannerEntityList;
    /**
     * Shared with home_adapter. initView replaces it once before building the adapter, and later
     * updates clear and refill it rather than reassigning it.
     */
    private List<HomeEntity> homeEntities = new ArrayList<>();
    /**
     * Images handed to mBanner, rebuilt in the same order as mHomeBannerEntityList so that
     * positions match.
     */
    private List<RBanner> rBannerList;
    /**
     * Each ll_qg container carries its slot's ProductsListEntity as a tag, set by the HomeSale
     * response and read in onClick.
     */
    private LinearLayout ll_qg1, ll_qg2, ll_qg3;
    /**
     * Each iv_rx image carries a product id string as its tag, set by the HomeHot response. Until
     * then the tag is null and taps are ignored.
     */
    private ImageView iv_rx1, iv_rx2, iv_rx3, iv_rx4, iv_rx5;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills the @BindView fields and attaches the @OnClick listeners from homeView. Code that
        // touches mRvHome or the toolbar views needs this call first.
        ButterKnife.bind(this, homeView);
        return homeView;
    }


    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        // Reassigned before the adapter is built so that both refer to the same list; replacing
        // homeEntities after this line would detach it from home_adapter.
        homeEntities=new ArrayList<>();
        home_adapter = new CommonAdapter<HomeEntity>(context, R.layout.item_home, homeEntities) {
            @Override
            protected void convert(ViewHolder viewHolder, final HomeEntity homeEntity, int position) {
                ImageView iv_ad = viewHolder.getView(R.id.iv_ad);
                // The tag lets the R.id.iv_ad case in onClick recover this row's category when the
                // image is tapped.
                iv_ad.setTag(homeEntity);
                // the first two list positions are taken by the header and refresh views
                switch (position - 2) {
                    // For example, position 2 is the first category and gets banner_baby, and
                    // position 10 is the ninth and gets banner_food. Every row from position 11 on
                    // shows flt.
                    case 0:
                        iv_ad.setImageResource(R.mipmap.banner_baby);
                        break;
                    case 1:
                        iv_ad.setImageResource(R.mipmap.banner_nutrition);
                        break;
                    case 2:
                        iv_ad.setImageResource(R.mipmap.banner_beauty);
                        break;
                    case 3:
                        iv_ad.setImageResource(R.mipmap.banner_fit);
                        break;
                    case 4:
                        iv_ad.setImageResource(R.mipmap.banner_ugg);
                        break;
                    case 5:
                        iv_ad.setImageResource(R.mipmap.banner_medicine);
                        break;
                    case 6:
                        iv_ad.setImageResource(R.mipmap.banner_products);
                        break;
                    case 7:
                        iv_ad.setImageResource(R.mipmap.banner_china);
                        break;
                    case 8:
                        iv_ad.setImageResource(R.mipmap.banner_food);
                        break;
                    default:
                        iv_ad.setImageResource(R.mipmap.flt);
                        break;

                }
                viewHolder.setText(R.id.tv_name, homeEntity.getCatname());
                NoScrollerGridView gv_shop_list = viewHolder.getView(R.id.gv_shop_list);
                TextView tv_more = viewHolder.getView(R.id.tv_more);
                // A fresh listener is set on every bind, so a recycled row opens the category it
                // now shows, passing its name as title and its category_id as id.
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ProductListActivity.class);
                        intent.putExtra("title",homeEntity.getCatname());
                        intent.putExtra("id",homeEntity.getCategory_id());
                        startActivity(intent);
                    }
                });
                List<HomeEntity.CatinfoEntity> homeShopInfoList = homeEntity.getCatinfo();
                // The grid's tag caches its adapter. The first bind of a row view creates one and
                // stores it, and later binds of the recycled view only swap its data.
                ListViewCommonAdapter<HomeEntity.CatinfoEntity> shopAdapter = (ListViewCommonAdapter) gv_shop_list.getTag();
                if (shopAdapter == null) {
                    ListViewCommonAdapter<HomeEntity.CatinfoEntity> newShopAdapter = new ListViewCommonAdapter<HomeEntity.CatinfoEntity>(context, R.layout.item_home_shop, homeShopInfoList) {
                        @Override
                        protected void convert(ListViewHolder viewHolder, final HomeEntity.CatinfoEntity homeShopInfoEntity, int position) {
                            viewHolder.setText(R.id.tv_shop_name, homeShopInfoEntity.getProduct());
                            // With price 12 and price_2 80, the label reads $12(￥80).
                            viewHolder.setText(R.id.tv_money, "$" + homeShopInfoEntity.getPrice() + "(￥" + homeShopInfoEntity.getPrice_2() + ")");
                            ImageView iv_img = viewHolder.getView(R.id.iv_img);
                            Glide.with(getActivity()).load(LoadImg.addHttpHead(homeShopInfoEntity.getImg())).into(iv_img);
                            ImageView iv_out= viewHolder.getView(R.id.iv_out);
                            // The iv_out marker shows only when amount is exactly the string "0";
                            // writing "0".equals also copes with a null amount.
                            if ("0".equals(homeShopInfoEntity.getAmount()))
                                iv_out.setVisibility(View.VISIBLE);
                            else
                                iv_out.setVisibility(View.GONE);

                        }
                    };
                    gv_shop_list.setAdapter(newShopAdapter);
                    gv_shop_list.setTag(newShopAdapter);
                } else {
                    shopAdapter.setData(homeShopInfoList);
                }

                // Added once per grid. It reads the item from parent.getAdapter() at click time,
                // so after setData the position still resolves against the current products.
                if (gv_shop_list.getOnItemClickListener() == null) {
                    gv_shop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ListViewCommonAdapter<HomeEntity.CatinfoEntity> adapter = (ListViewCommonAdapter<HomeEntity.CatinfoEntity>) parent.getAdapter();
                            HomeEntity.CatinfoEntity item = adapter.getItem(position);
                            Intent intent = new Intent(context, ProductDetailsActivity.class);
                            // The product's product_id travels under the key category_id, the same
                            // key that the banner, new-product, ll_qg and iv_rx clicks use.
                            intent.putExtra("category_id",item.getProduct_id());
                            intent.putExtra("amount",item.getAmount());
                            startActivity(intent);
                        }
                    });
                }
                // The fragment handles this tap itself, in the R.id.iv_ad case of onClick.
                iv_ad.setOnClickListener(HomeFragment.this);
            }

        };
        // Must exist before any bindView call, because bindView searches only this view.
        head_view = LayoutInflater.from(context).inflate(R.layout.layout_home_head, null);
        mRvHome.setLayoutManager(new LinearLayoutManager(context));
        mRvHome.setAdapter(home_adapter);
        mRvHome.addHeaderView(head_view);
        SystemBarHelper.setPadding(context, homeView);
        // With noMoreLoading and setLoadingMoreEnabled(false), only pull-to-refresh remains
        // active, so onLoadMore never has work to do.
        mRvHome.noMoreLoading();
        mRvHome.setRefreshProgressStyle(22);
        mRvHome.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRvHome.setLoadingMoreEnabled(false);
        mRvHome.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh reissues all five home requests. Only the flash-sale response, or its
                // failure, calls refreshComplete to stop the spinner.
                getNetData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // The banner lives in the header, so it is found through bindView rather than ButterKnife.
        mBanner = bindView(R.id.banner);
        mBanner.setOnItemClickListener(new RBannerView.OnItemClickListener() {
            @Override
            public void onBannerClick(int position) {
                // A click that comes before the first banner response finds a null list and does
                // nothing. An entry whose product_id is "0" also opens nothing.
                if (mHomeBannerEntityList != null) {
                    if ("0".equals(mHomeBannerEntityList.get(position).getProduct_id())) {

                        return;
                    }
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("category_id", mHomeBannerEntityList.get(position).getProduct_id());
                    startActivity(intent);
                }
            }
        });
    }

    // finds a view inside the list header
    protected <T extends View> T bindView(int id) {
        // Returns null for an id that is not in the header, and throws NullPointerException if
        // initView has not yet inflated head_view. The generic return type lets callers assign
        // without a cast.
        return head_view.findViewById(id);
    }

    @Override
    protected void initData() {
        super.initData();

        // Created before getNetData so the banner callback has a list to clear and refill.
        rBannerList = new ArrayList<>();

        // The menu click switch depends on this order: position 0 is the first entry and position
        // 7 the last.
        List<MenuEntity> HeadMenuList = new ArrayList<>();
        HeadMenuList.add(new MenuEntity("限时抢购", R.mipmap.sy_xsqg));
        HeadMenuList.add(new MenuEntity("新品上架", R.mipmap.xpsj));
        HeadMenuList.add(new MenuEntity("我的商城", R.mipmap.sy_wdhm));
        HeadMenuList.add(new MenuEntity("积分换购", R.mipmap.sy_jfhg));
        HeadMenuList.add(new MenuEntity("购物指南", R.mipmap.sy_gwzn));
        HeadMenuList.add(new MenuEntity("正品承诺", R.mipmap.sy_zpcn));
        HeadMenuList.add(new MenuEntity("配送方式", R.mipmap.sy_psfs));
        HeadMenuList.add(new MenuEntity("联系我们", R.mipmap.sy_lxwm));
        NoScrollerGridView mGv_menu = bindView(R.id.gv_menu);
        ListViewCommonAdapter<MenuEntity> adapter = new ListViewCommonAdapter<MenuEntity>(context, R.layout.item_img_text, HeadMenuList) {
            @Override
            protected void convert(ListViewHolder viewHolder, MenuEntity item, int position) {
                ImageView iv_img = viewHolder.getView(R.id.iv_img);
                TextView tv_text = viewHolder.getView(R.id.tv_text);
                iv_img.setImageResource(item.getIcon());
                tv_text.setText(item.getText());
            }
        };
        mGv_menu.setAdapter(adapter);
        mRv_new = bindView(R.id.rv_new);
        // Built over the productsEntityList field itself, so that setNewAdapter can update it in
        // place. Each card uses the same $price(￥price_2) label and iv_out rule as the category
        // grids.
        newAdapter = new CommonAdapter<ProductsListEntity>(context, R.layout.item_home_new, productsEntityList) {
            @Override
            protected void convert(ViewHolder holder, ProductsListEntity productsListEntity, int i) {
                holder.setText(R.id.tv_shop_name, productsListEntity.getProduct());
                holder.setText(R.id.tv_money, "$" + productsListEntity.getPrice() +"(￥"+ productsListEntity.getPrice_2()+")");
                ImageView imageView = holder.getView(R.id.iv_img);
                LoadImg.loadImg(imageView,productsListEntity.getImg());
                ImageView iv_out= holder.getView(R.id.iv_out);
                if ("0".equals(productsListEntity.getAmount()))
                    iv_out.setVisibility(View.VISIBLE);
                else
                    iv_out.setVisibility(View.GONE);
            }
        };
        linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation makes the new products scroll sideways inside the vertical home
        // list.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv_new.setLayoutManager(linearLayoutManager);
        mRv_new.setAdapter(newAdapter);

        mGv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow HeadMenuList. 0 and 1 open FlashSaleActivity and
                // NewProductActivity, 2 calls changeMyFragment on the host, 3 opens
                // MyCreditActivity, and 4 to 7 open a web page titled with the entry's label.
                switch (position){
                    case 0:
                        showActivity(FlashSaleActivity.class);
                        break;
                    case 1:
                        showActivity(NewProductActivity.class);
                        break;
                    case 2:
                        // The cast requires the host activity to be MainActivity; under any other
                        // host it throws ClassCastException.
                        MainActivity activity= (MainActivity) getActivity();
                        activity.changeMyFragment();
                        break;
                    case 3:
                        showActivity(MyCreditActivity.class);
                        break;
                    case 4:
                        WebViewActivity.openActivity(context,"购物指南","http://shop.example/api/index.php/home/appview/guide");
                        break;
                    case 5:
                        WebViewActivity.openActivity(context,"正品承诺","http://shop.example/api/index.php/home/appview/promise");
                        break;
                    case 6:
                        WebViewActivity.openActivity(context,"配送方式","http://shop.example/api/index.php/home/appview/delivery");
                        break;
                    case 7:
                        WebViewActivity.openActivity(context,"联系我们","http://shop.example/api/index.php/home/appview/contact");
                        break;
                }
            }
        });
        // Looks up the tapped item in productsEntityList by position, which is the list the
        // adapter displays.
        newAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("category_id", productsEntityList.get(position).getProduct_id());
                intent.putExtra("amount", productsEntityList.get(position).getAmount());
                context.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        ll_qg1 = bindView(R.id.ll_qg1);
        ll_qg2 = bindView(R.id.ll_qg2);
        ll_qg3 = bindView(R.id.ll_qg3);

        iv_rx1 = bindView(R.id.iv_rx1);
        iv_rx2 = bindView(R.id.iv_rx2);
        iv_rx3 = bindView(R.id.iv_rx3);
        iv_rx4 = bindView(R.id.iv_rx4);
        iv_rx5 = bindView(R.id.iv_rx5);
        // Every slot routes to this fragment's onClick. Their tags are still null here, so taps
        // before the responses arrive do nothing.
        ll_qg1.setOnClickListener(this);
        ll_qg2.setOnClickListener(this);
        ll_qg3.setOnClickListener(this);

        iv_rx1.setOnClickListener(this);
        iv_rx2.setOnClickListener(this);
        iv_rx3.setOnClickListener(this);
        iv_rx4.setOnClickListener(this);
        iv_rx5.setOnClickListener(this);
        TextView tv_new_more = bindView(R.id.tv_new_more);
        tv_new_more.setOnClickListener(this);
        TextView tv_limit_more = bindView(R.id.tv_limit_more);
        tv_limit_more.setOnClickListener(this);
        // These fields are declared lower in the class. Slot n uses iv_qgn, iv_outn and the three
        // tv_qg texts ending in n.
        iv_qg1 = bindView(R.id.iv_qg1);
        iv_out1=bindView(R.id.iv_out1);
        tv_qg_name1 = bindView(R.id.tv_qg_name1);
        tv_qg_money1 = bindView(R.id.tv_qg_money1);
        tv_qg_old_money1 = bindView(R.id.tv_qg_old_money1);
        iv_qg2 = bindView(R.id.iv_qg2);
        iv_out2=bindView(R.id.iv_out2);
        tv_qg_name2 = bindView(R.id.tv_qg_name2);
        tv_qg_money2 = bindView(R.id.tv_qg_money2);
        tv_qg_old_money2 = bindView(R.id.tv_qg_old_money2);
        iv_qg3 = bindView(R.id.iv_qg3);
        iv_out3=bindView(R.id.iv_out3);
        tv_qg_name3 = bindView(R.id.tv_qg_name3);
        tv_qg_money3 = bindView(R.id.tv_qg_money3);
        tv_qg_old_money3 = bindView(R.id.tv_qg_old_money3);

        mRvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The up button shows only when the first visible item is past position 0 and its
                // top is above the list's top edge. For example, position 3 with top -40 shows it,
                // while position 0, or position 3 with top 0, hides it.
                View view = lm.findViewByPosition(lm.findFirstVisibleItemPosition());
                int offset = view.getTop();
                if (offset < 0 && lm.findFirstVisibleItemPosition() != 0) {
                    mIv_up.setVisibility(View.VISIBLE);
                } else {
                    mIv_up.setVisibility(View.GONE);
                }
            }
        });
        // Data is requested only after every header view has been looked up, because the callbacks
        // write into those fields.
        getNetData();
    }

    /**
     * Sends five requests with no ordering between them. Each callback updates its own section, so
     * they may finish in any order, and one that fails leaves the others untouched.
     */
    private void getNetData() {
        HomeDao.getInstance().Home(context, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                List<HomeEntity> homelist = data.getList(HomeEntity.class);
                // An empty response keeps the categories already shown instead of blanking the
                // list; a non-empty one replaces them all.
                if (!homelist.isEmpty()) {
                    homeEntities.clear();
                    homeEntities.addAll(homelist);
                    home_adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });


        HomeDao.getInstance().HomeNew(context, 1, 10, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // The local list shadows the field of the same name; setNewAdapter copies it into
                // the field so that newAdapter sees it.
                List<ProductsListEntity> productsEntityList = data.getList(ProductsListEntity.class);
                setNewAdapter(productsEntityList);
            }
        });
        HomeDao.getInstance().HomeBanner(context, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // Both lists are rebuilt from scratch, so banner position i shows the image of
                // mHomeBannerEntityList entry i, which the click handler relies on.
                rBannerList.clear();
                mHomeBannerEntityList = data.getList(HomeBannerEntity.class);
                // Also empties imageViews, the list that TestLoopAdapter pages through.
                imageViews.clear();
                for (int i = 0; i < mHomeBannerEntityList.size(); i++) {
                    rBannerList.add(new RBanner(mHomeBannerEntityList.get(i).getImg()));
                }

                mBanner.setData(rBannerList);
            }
        });
        HomeDao.getInstance().HomeSale(context, 1, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // Called before the data is read, so the refresh spinner stops even if filling the
                // slots throws; onError and onFailed stop it as well.
                mRvHome.refreshComplete();
                List<ProductsListEntity> productsEntityList = data.getList(ProductsListEntity.class);
                // Only the first three products fill slots, and further ones match no case. A
                // shorter list leaves the remaining slots with their previous content and tag; for
                // example, two products refresh slots 1 and 2 while slot 3 keeps what it held.
                for (int i = 0; i < productsEntityList.size(); i++) {
                    switch (i) {
                        case 0:
                            LoadImg.loadImg(iv_qg1, productsEntityList.get(0).getImg());
                            tv_qg_money1.setText("$" + productsEntityList.get(0).getPrice() + " (￥" + productsEntityList.get(0).getPrice_2() + ")");
                            tv_qg_name1.setText(productsEntityList.get(0).getProduct());
                            tv_qg_old_money1.setText("$" + productsEntityList.get(0).getSale() + " (￥" + productsEntityList.get(0).getSale_price() + ")");
                            // The sale and sale_price pair is drawn struck through. setFlags sets
                            // the paint's whole flag set to STRIKE_THRU_TEXT_FLAG rather than
                            // adding to it.
                            tv_qg_old_money1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            // The whole entity is stored as the tag so that onClick can send both
                            // product_id and amount.
                            ll_qg1.setTag(productsEntityList.get(0));
                            if ("0".equals(productsEntityList.get(0).getAmount()))
                                iv_out1.setVisibility(View.VISIBLE);
                            else
                                iv_out1.setVisibility(View.GONE);
                            break;
                        case 1:
                            LoadImg.loadImg(iv_qg2, productsEntityList.get(1).getImg());
                            tv_qg_money2.setText("$" + productsEntityList.get(1).getPrice() + " (￥" + productsEntityList.get(1).getPrice_2() + ")");
                            tv_qg_name2.setText(productsEntityList.get(1).getProduct());
                            tv_qg_old_money2.setText("$" + productsEntityList.get(1).getSale() + " (￥" + productsEntityList.get(1).getSale_price() + ")");
                            tv_qg_old_money2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            ll_qg2.setTag(productsEntityList.get(1));
                            if ("0".equals(productsEntityList.get(1).getAmount()))
                                iv_out2.setVisibility(View.VISIBLE);
                            else
                                iv_out2.setVisibility(View.GONE);
                            break;
                        case 2:
                            LoadImg.loadImg(iv_qg3, productsEntityList.get(2).getImg());
                            tv_qg_money3.setText("$" + productsEntityList.get(2).getPrice() + " (￥" + productsEntityList.get(2).getPrice_2() + ")");
                            tv_qg_name3.setText(productsEntityList.get(2).getProduct());
                            tv_qg_old_money3.setText("$" + productsEntityList.get(2).getSale() + " (￥" + productsEntityList.get(2).getSale_price() + ")");
                            tv_qg_old_money3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            ll_qg3.setTag(productsEntityList.get(2));
                            if ("0".equals(productsEntityList.get(2).getAmount()))
                                iv_out3.setVisibility(View.VISIBLE);
                            else
                                iv_out3.setVisibility(View.GONE);
                            break;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mRvHome.refreshComplete();
            }

            @Override
            public void onFailed() {
                super.onFailed();
                mRvHome.refreshComplete();
            }
        });

        HomeDao.getInstance().HomeHot(context, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                List<HomeHotEntity> dataList = data.getList(HomeHotEntity.class);
                // Same pattern as the ll_qg slots, for up to five images. Each image stores only
                // the product_id string as its tag, and items beyond the fifth are ignored.
                for (int i = 0; i < dataList.size(); i++) {
                    switch (i) {
                        case 0:
                            LoadImg.loadImg(iv_rx1, dataList.get(0).getImg());
                            iv_rx1.setTag(dataList.get(0).getProduct_id());
                            break;
                        case 1:
                            LoadImg.loadImg(iv_rx2, dataList.get(1).getImg());
                            iv_rx2.setTag(dataList.get(1).getProduct_id());
                            break;
                        case 2:
                            LoadImg.loadImg(iv_rx3, dataList.get(2).getImg());
                            iv_rx3.setTag(dataList.get(2).getProduct_id());
                            break;
                        case 3:
                            LoadImg.loadImg(iv_rx4, dataList.get(3).getImg());
                            iv_rx4.setTag(dataList.get(3).getProduct_id());
                            break;
                        case 4:
                            LoadImg.loadImg(iv_rx5, dataList.get(4).getImg());
                            iv_rx5.setTag(dataList.get(4).getProduct_id());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Copies into the existing list instead of assigning a new one, because newAdapter and its
     * click listener hold the field's list. An empty argument clears the row.
     */
    private void setNewAdapter(List<ProductsListEntity> productsEntityList) {
        this.productsEntityList.clear();
        this.productsEntityList.addAll(productsEntityList);
        newAdapter.notifyDataSetChanged();
    }

    /**
     * Header views for the three ll_qg slots, assigned in initData and filled by the HomeSale
     * response.
     */
    private ImageView iv_qg1, iv_qg2, iv_qg3,iv_out1,iv_out2,iv_out3;
    private TextView tv_qg_name1, tv_qg_name2, tv_qg_name3;
    private TextView tv_qg_money1, tv_qg_money2, tv_qg_money3;
    private TextView tv_qg_old_money1, tv_qg_old_money2, tv_qg_old_money3;

    @OnClick({R.id.bt_menu, R.id.bt_msg, R.id.et_search, R.id.iv_up})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_up:
                // Jumping to position 1 first keeps the smooth scroll to the top short, however
                // far down the list is.
                mRvHome.scrollToPosition(1);
                mRvHome.smoothScrollToPosition(0);
                break;
            case R.id.et_search:
                showActivity(SearchActivity.class);
                break;
            case R.id.bt_msg:
                // The message screen needs a logged-in user; an empty or null user id only shows a
                // toast.
                if (TextUtils.isEmpty(Application.getUserid())) {
                    Toast.makeText(context, "亲，请登录！", Toast.LENGTH_SHORT).show();
                } else {
                    showActivity(MessageActivity.class);
                }
                break;
            case R.id.iv_ad:
                // The tag was set in home_adapter's convert, so this cast gets the tapped row's
                // HomeEntity.
                HomeEntity homeEntity = (HomeEntity) v.getTag();
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("title",homeEntity.getCatname());
                intent.putExtra("id",homeEntity.getCategory_id());
                startActivity(intent);
                break;
            case R.id.tv_new_more:
                showActivity(NewProductActivity.class);
                break;
            case R.id.tv_limit_more:
                showActivity(FlashSaleActivity.class);
                break;
            // A null tag means the sale response has not filled this slot yet, so the tap is
            // ignored. A filled slot opens details with isDiscount set to true.
            case R.id.ll_qg1:
                ProductsListEntity product1 = (ProductsListEntity) ll_qg1.getTag();
                if (product1 != null) {
                    intent = new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("category_id", product1.getProduct_id());
                    intent.putExtra("amount", product1.getAmount());
                    intent.putExtra("isDiscount", true);
                    startActivity(intent);
                }
                break;
            case R.id.ll_qg2:
                ProductsListEntity product2 = (ProductsListEntity) ll_qg2.getTag();
                if (product2 != null) {
                    intent = new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("category_id", product2.getProduct_id());
                    intent.putExtra("amount", product2.getAmount());
                    intent.putExtra("isDiscount", true);
                    startActivity(intent);
                }
                break;
            case R.id.ll_qg3:
                ProductsListEntity product3 = (ProductsListEntity) ll_qg3.getTag();
                if (product3 != null) {
                    intent = new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("category_id", product3.getProduct_id());
                    intent.putExtra("amount", product3.getAmount());
                    intent.putExtra("isDiscount", true);
                    startActivity(intent);
                }
                break;
            // The iv_rx tags hold only the id, so unlike the ll_qg slots, no amount or isDiscount
            // extra is sent.
            case R.id.iv_rx1:
                String id1 = (String) iv_rx1.getTag();
                if (id1 != null) {
                    Intent rx1 = new Intent(context, ProductDetailsActivity.class);
                    rx1.putExtra("category_id", id1);
                    startActivity(rx1);
                }
                break;
            case R.id.iv_rx2:
                String rxid2 = (String) iv_rx2.getTag();
                if (rxid2 != null) {
                    Intent rx1 = new Intent(context, ProductDetailsActivity.class);
                    rx1.putExtra("category_id", rxid2);
                    startActivity(rx1);
                }
                break;
            case R.id.iv_rx3:
                String rxid3 = (String) iv_rx3.getTag();
                if (rxid3 != null) {
                    Intent rx1 = new Intent(context, ProductDetailsActivity.class);
                    rx1.putExtra("category_id", rxid3);
                    startActivity(rx1);
                }
                break;
            case R.id.iv_rx4:
                String rxid4 = (String) iv_rx4.getTag();
                if (rxid4 != null) {
                    Intent rx1 = new Intent(context, ProductDetailsActivity.class);
                    rx1.putExtra("category_id", rxid4);
                    startActivity(rx1);
                }
                break;
            case R.id.iv_rx5:
                String rxid5 = (String) iv_rx5.getTag();
                if (rxid5 != null) {
                    Intent rx1 = new Intent(context, ProductDetailsActivity.class);
                    rx1.putExtra("category_id", rxid5);
                    startActivity(rx1);
                }
                break;
            case R.id.bt_menu:
                // Toggles the host MainActivity's drawer at the start edge: it opens when closed
                // and closes when open. The host must be MainActivity for the cast to succeed.
                MainActivity activity= (MainActivity) getActivity();
                if (activity.drawer.isDrawerOpen(GravityCompat.START)){
                    activity.drawer.closeDrawer(GravityCompat.START);
                }else {
                    activity.drawer.openDrawer(GravityCompat.START);
                }
                break;
        }
    }

    /**
     * Pages over imageViews with a count kept between 1 and imageViews.size(). add raises it by
     * one up to that size, minus lowers it to no less than 1, and each change calls
     * notifyDataSetChanged.
     */
    private class TestLoopAdapter extends LoopPagerAdapter {
        /**
         * Taken from imageViews when the adapter is built. For example, with 4 images the count
         * starts at 4, add leaves it at 4, and minus makes it 3.
         */
        private int count = imageViews.size();

        public TestLoopAdapter(BannerView viewPager) {
            super(viewPager);
        }

        public void add() {
            Log.i("RollViewPager", "Add");
            count++;
            if (count > imageViews.size()) {
                count = imageViews.size();
            }
            notifyDataSetChanged();
        }

        public void minus() {
            Log.i("RollViewPager", "Minus");
            count--;
            if (count < 1) {
                count = 1;
            }
            notifyDataSetChanged();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Hands out the stored ImageView itself rather than a new one, set to fill the
            // container and centre-cropped.
            ImageView view = imageViews.get(position);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public int getRealCount() {
            return count;
        }
    }

    /**
     * Shared by TestLoopAdapter and the banner callback, which clears it on every banner response.
     */
    List<ImageView> imageViews = new ArrayList<>();

}
