/*
 * Shows one product in three swipeable tabs (product, details and reviews) and handles
 * favouriting, sharing and adding the product to the cart. initView reads the category id and
 * amount from the intent and sets up the share and quantity dialogs. initData uses those values to
 * request the product details and its parameters. Only after the details arrive are the three
 * fragments built, the pager attached, the favourite state drawn and the cart badge created, so
 * productDetailsEntity, productFragment and badgeView stay null until then. The cart count is kept
 * in the num field of productDetailsEntity and raised after each successful add.
 */
package com.dorvelia.paycat.activity.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.lzb_tools.view.BadgeView;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.MainActivity;
import com.dorvelia.paycat.activity.login.LoginActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.ProductsDao;
import com.dorvelia.paycat.dao.ShoppingCartDao;
import com.dorvelia.paycat.dialog.ShareDialog;
import com.dorvelia.paycat.dialog.ShoppingNumberDialog;
import com.dorvelia.paycat.entity.ProductDetailsEntity;
import com.dorvelia.paycat.entity.ProductsProparameterEntity;
import com.dorvelia.paycat.fragment.product.DetailsFragment;
import com.dorvelia.paycat.fragment.product.EvaluateFragment;
import com.dorvelia.paycat.fragment.product.ProductFragment;
import com.dorvelia.paycat.utils.SPUtil;
import com.dorvelia.paycat.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_cart)
    TextView mTvCart;
    @BindView(R.id.tv_add_cart)
    TextView mTvAddCart;

    private ProductPagerAdapter adapter;
    /**
     * Filled with the three fragments in tab order, and only inside the details success callback;
     * the adapter reads fragments from it by position.
     */
    List<Fragment> list;
    /**
     * Null until the details request succeeds; the quantity dialog callback checks it, and its num
     * field holds the count shown on the cart badge.
     */
    private ProductDetailsEntity productDetailsEntity;
    private BadgeView badgeView;
    @BindView(R.id.iv_cart)
    ImageView mIv_cart;
    /**
     * Set by the parameter request; tv_add_cart refuses to open the quantity dialog while it is
     * still null.
     */
    private ProductsProparameterEntity productsProparameterEntity;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_product_details);
        // Must follow setContentView so that the ids resolve against the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        // With three pages, this keeps every tab's fragment alive instead of recreating it on a
        // swipe.
        mViewPager.setOffscreenPageLimit(3);
        TitleHide();
        //分享的弹窗
        shareDialog = new ShareDialog(aty);
        shoppingNumberDialog = new ShoppingNumberDialog(aty);
        // category_id is the key for the details, parameter, favourite and review requests;
        // initData depends on these two values already being read.
        category_id = getIntent().getStringExtra("category_id");
        amount = getIntent().getStringExtra("amount");
        // Runs when the user confirms a choice in the quantity dialog. It checks
        // productDetailsEntity because productFragment is built in the same callback that sets it.
        shoppingNumberDialog.AddShoppingCar(new ShoppingNumberDialog.AddShoppingCar() {
            @Override
            public void AddShoppingCar(final String parameter, final String amount) {
                if (productDetailsEntity == null) {
                    ShowToast("数据加载中！");
                    return;
                }
                // Shows the chosen quantity on the product tab before the request is sent; for
                // example, amount "2" shows "2个".
                productFragment.mTvProductNumber.setText(amount + "个");
                //  当前的人的id
                String userid = Application.getUserid();
                //  产品的id
                String product_id = productDetailsEntity.getProduct_id();
                //  产品的价格
                String proprices = productDetailsEntity.getProprices();
                addShoppingCar(userid, product_id, parameter, amount, proprices);
            }
        });
        // position is the index of the item tapped in the share dialog: 0 to 3 each pick a
        // platform and any other value does nothing. Every case shares the launcher icon, reports
        // through umShareListener and then closes the dialog.
        shareDialog.setOnItemClickListener(new ShareDialog.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UMImage image = new UMImage(aty, R.mipmap.ic_launcher);
                switch (position) {
                    case 0:
                        new ShareAction(aty).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                                .setCallback(umShareListener)//回调监听器
                                .withTitle("来自花猫")
                                .withText("一款澳洲海淘APP，大量精美商品，澳洲直接发货，澳洲正品海淘首选平台")
                                .withTargetUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID")
                                .withMedia(image)
                                .share();
                        shareDialog.dismiss();
                        break;
                    case 1:
                        new ShareAction(aty).setPlatform(SHARE_MEDIA.QQ)//传入平台
                                .setCallback(umShareListener)//回调监听器
                                .withTitle("来自花猫")
                                .withText("一款澳洲海淘APP，大量精美商品，澳洲直接发货，澳洲正品海淘首选平台")
                                .withTargetUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID")
                                .withMedia(image)
                                .share();
                        shareDialog.dismiss();
                        break;

                    case 2:
                        new ShareAction(aty).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                .setCallback(umShareListener)//回调监听器
                                .withTitle("来自花猫")
                                .withText("一款澳洲海淘APP，大量精美商品，澳洲直接发货，澳洲正品海淘首选平台")
                                .withTargetUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID")
                                .withMedia(image)
                                .share();
                        shareDialog.dismiss();
                        break;

                    case 3:
                        // Unlike the other cases, this one sets no title, only the text, the link
                        // and the image.
                        new ShareAction(aty).setPlatform(SHARE_MEDIA.SINA)//传入平台
                                .setCallback(umShareListener)//回调监听器
                                .withText("来自花猫")
                                .withTargetUrl("http://www.baidu.com")
                                .withMedia(image)
                                .share();
                        shareDialog.dismiss();
                        break;
                }

            }
        });
    }

    private String category_id;
    private ProductFragment productFragment;
    private DetailsFragment detailsFragment;
    private EvaluateFragment evaluateFragment;
    private String amount;

    /**
     * On success, the local count and the badge grow by the added amount without a new request.
     * For example, num "3" plus amount "2" stores "5" and shows 5. It reads productDetailsEntity
     * and badgeView, which exist only once the details have loaded.
     */
    public void addShoppingCar(String userid, String product_id, String parameter, final String amount, String price) {
        ShoppingCartDao.getInstance().AddShoppingCart(aty, userid, product_id, parameter, amount, price, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                ShowToast(data.getDataString());
                Integer num = Integer.valueOf(productDetailsEntity.getNum());
                Integer i = Integer.valueOf(amount);
                productDetailsEntity.setNum(num + i + "");
                badgeView.setBadgeCount(num + i);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                ShowToast(message);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // 1.初始化ViewPager
        adapter = new ProductPagerAdapter(getSupportFragmentManager());

        list = new ArrayList<>();

        // 商品是否有优惠
        mIsDiscount = getIntent().getBooleanExtra("isDiscount", false);

        ProductsDao.getInstance().ProductsDetails(aty, category_id, Application.getUserid(), true, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                productDetailsEntity = data.getBean(ProductDetailsEntity.class);
                // 根据具体数据去初始化Fragment
                productFragment = ProductFragment.newInstance(productDetailsEntity, category_id, amount, mIsDiscount);
                detailsFragment = DetailsFragment.newInstance(productDetailsEntity.getProdescription());
                evaluateFragment = EvaluateFragment.newInstance(category_id);

                // 2.放入装载容器
                // 选中Tab相关的联动

                list.add(productFragment);
                list.add(detailsFragment);
                list.add(evaluateFragment);
                // The adapter is attached only now because getCount always reports three titles,
                // and getItem would index an empty list before this point.
                mViewPager.setAdapter(adapter);
                mTabLayout.setupWithViewPager(mViewPager);
                // Only the value 1 marks the product as already favourited; any other value leaves
                // it unmarked.
                int collection = productDetailsEntity.getCollection();
                if (collection != 1) {
                    collect = false;
                } else {
                    collect = true;
                }
                CollectState();
                // The badge is anchored at the top left of the cart icon and starts from the
                // server's num; addShoppingCar increments it later.
                badgeView = new BadgeView(aty);
                badgeView.setTargetView(mIv_cart);
                badgeView.setGravity(Gravity.TOP | Gravity.LEFT);
                badgeView.setBadgeCount(Integer.valueOf(productDetailsEntity.getNum()));
            }
        });
        // Runs alongside the details request, so the two may finish in either order; each user
        // action checks the field it needs.
        ProductsDao.getInstance().ProductsProparameter(aty, category_id, Application.getUserid(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                productsProparameterEntity = data.getBean(ProductsProparameterEntity.class);
                shoppingNumberDialog.SetData(productsProparameterEntity);
            }
        });

    }

    private boolean mIsDiscount;

    /**
     * Favourite flag, set from the details response and set to true after a successful
     * AddCollection. This class never sets it back to false after that.
     */
    boolean collect = false;

    @OnClick({R.id.tv_collect, R.id.ll_shop_cart, R.id.tv_add_cart, R.id.iv_back2, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_share:
                ShowToast("分享");
                shareDialog.show();
                break;
            case R.id.tv_collect:
                // The favourite action treats an empty user id as logged out, while tv_add_cart
                // checks the is_login flag in the lzb preferences instead.
                if (TextUtils.isEmpty(Application.getUserid())) {
                    ShowToast("亲 登录之后才能添加收藏！");
                    return;
                }
                if (collect) {
                    Toast.makeText(aty, "已收藏", Toast.LENGTH_SHORT).show();
                    return;
                }
                AddCollection();
                break;
            case R.id.ll_shop_cart:
                /**
                 * 每次点击购物车查看的时候都进去购物车界面
                 */
                Intent intent = new Intent(aty, MainActivity.class);
                // MainActivity receives type 3 in the intent, plus is_open set to true and this
                // category id in the paycat preferences.
                intent.putExtra("type", 3);
                startActivity(intent);
                SPUtil.getInstance(aty, "paycat").save("is_open", true);
                SPUtil.getInstance(aty, "paycat").save("category_id", category_id);
                break;
            case R.id.tv_add_cart:
                boolean is_login = SPUtil.getInstance(aty, "lzb").read("is_login", false);
                if (!is_login) {
                    DialogShow();
                    return;
                }
                if (productsProparameterEntity == null) {
                    ShowToast("数据未加载完毕！");
                    return;
                }
                shoppingNumberDialog.show();
                break;
        }
    }

    /**
     * On success, the flag and the button switch to the favourited look, the same as the true
     * branch of CollectState; a failure leaves collect false, so the user can tap again.
     */
    private void AddCollection() {
        ProductsDao.getInstance().AddCollection(aty, category_id, Application.getUserid(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                collect = true;
                ToastUtil.showCenterToast(aty, data.getDataString());
                mTvCollect.setTextColor(getResources().getColor(R.color.red_main));
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.spxq_sc_hong);
                // setCompoundDrawables draws nothing without bounds; these use the drawable's
                // minimum size and place the icon above the text.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                mTvCollect.setCompoundDrawables(null, rightDrawable, null, null);
            }

            @Override
            public void onFailed() {
                super.onFailed();

            }
        });
    }

    /**
     * Shared by all four share cases; each toast begins with the platform value.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(getApplicationContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Shown when add-to-cart is tapped while logged out; confirming opens LoginActivity, and
     * cancelling just closes the dialog.
     */
    private void DialogShow() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("亲，登陆才能添加购物车!");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showActivity(LoginActivity.class);
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    /**
     * The titles give both the tab labels and the page count. getItem expects list to hold a
     * fragment at each of the three positions, so this adapter is given to the pager only after
     * the details callback fills list.
     */
    public class ProductPagerAdapter extends FragmentPagerAdapter {

        private String[] titles = new String[]{"商品", "详情", "评价"};

        public ProductPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

    /**
     * Paints the favourite button from collect: grey text and icon when false, red when true.
     */
    private void CollectState() {
        if (!collect) {
            mTvCollect.setTextColor(getResources().getColor(R.color.black_list_color));
            Drawable rightDrawable = getResources().getDrawable(R.mipmap.spxq_sc_hui);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            mTvCollect.setCompoundDrawables(null, rightDrawable, null, null);
        } else {
            mTvCollect.setTextColor(getResources().getColor(R.color.red_main));
            Drawable rightDrawable = getResources().getDrawable(R.mipmap.spxq_sc_hong);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            mTvCollect.setCompoundDrawables(null, rightDrawable, null, null);
        }
    }

    public void ChangeEvaluate() {
        // Index 2 is the third fragment in list, the reviews tab.
        mViewPager.setCurrentItem(2);
    }


    /**
     * Created in initView and opened by the share and add-to-cart clicks.
     */
    public ShareDialog shareDialog;
    public ShoppingNumberDialog shoppingNumberDialog;

}
