/*
 * Main product page inside ProductDetailsActivity. newInstance packs the product entity, id, stock
 * amount and discount flag into the arguments. inflaterView and initView unpack them. initData
 * fills the banner, name, prices, weight, a short review list and a WebView description from the
 * entity. It also fetches page 1 of reviews, but only to show their count. Clicks on quantity and
 * address require a logged-in user. Quantity opens the host activity's dialog, review switches the
 * host to its review view, and address starts MyAddressActivity. The chosen address returns
 * through onActivityResult.
 */
package com.dorvelia.paycat.fragment.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseFragment;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.common.ProductDetailsActivity;
import com.dorvelia.paycat.activity.my.MyAddressActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.ProductsDao;
import com.dorvelia.paycat.entity.ProductDetailsEntity;
import com.dorvelia.paycat.entity.RBanner;
import com.dorvelia.paycat.view.NoScrollerListView;
import com.dorvelia.paycat.view.RBannerView;

import java.util.ArrayList;
import java.util.List;

//商品外详情
public class ProductFragment extends BaseFragment {

    @BindView(R.id.banner)
    RBannerView mBanner;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.tv_product_number)
    public TextView mTvProductNumber;
    @BindView(R.id.ll_number)
    LinearLayout mLlNumber;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_weight)
    TextView mTv_weight;
    @BindView(R.id.tv_evaluate_number)
    TextView mTv_evaluate_number;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.wv_details)
    WebView mWvDetails;
    @BindView(R.id.lv_evaluate)
    NoScrollerListView mLvEvaluate;
    @BindView(R.id.iv_out)
    ImageView mIv_Out;
    @BindView(R.id.sl_root)
    ScrollView mSlRoot;
    @BindView(R.id.tv_agency)
    TextView mTv_agency;

    /**
     * Read from the arguments in inflaterView; when it is null, initData shows an error toast and
     * fills nothing.
     */
    private ProductDetailsEntity productDetailsEntity;
    private List<ProductDetailsEntity.DiscussioninfoEntity> discussioninfo = new ArrayList<>();
    private ListViewCommonAdapter<ProductDetailsEntity.DiscussioninfoEntity> adapter;
    /**
     * Stock amount as text; exactly "0" shows the out-of-stock image.
     */
    String product_id;
    String amount;
    private boolean mIsDiscount;
    /**
     * The entity goes in as a Serializable under "data", so ProductDetailsEntity and its nested
     * types must be serializable for the Bundle to hold them.
     */
    public static ProductFragment newInstance(ProductDetailsEntity productDetailsEntity, String product_id,String amount,boolean isDiscount) {

        Bundle args = new Bundle();
        args.putSerializable("data",productDetailsEntity);
        args.putString("product_id",product_id);
        args.putString("amount",amount);
        args.putBoolean("isDiscount",isDiscount);

        ProductFragment pageFragment = new ProductFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The arguments are unpacked before inflating, so these three fields are set by the time
        // initData runs.
        productDetailsEntity = (ProductDetailsEntity) getArguments().getSerializable("data");
        product_id = getArguments().getString("product_id");
        amount = getArguments().getString("amount");
        return inflater.inflate(R.layout.fragment_product, container, false);
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        ButterKnife.bind(this, parentView);
        // Read after binding; it is consulted only for a logged-in user outside groups W1 and W2.
        mIsDiscount = getArguments().getBoolean("isDiscount");
    }

    @Override
    protected void initData() {
        super.initData();
        // Installing the client keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWvDetails.setWebViewClient(new MyWebViewClient());
        WebSettings settings = mWvDetails.getSettings();
        settings.setJavaScriptEnabled(true);
        // Only the size of page 1 is used. For example, three returned reviews give the label text
        // ending in "(3)". This count comes from the request, not from the entity's own review
        // list.
        ProductsDao.getInstance().ProductsEvaluate(context, product_id, Application.getUserid(), 1, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                List<ProductDetailsEntity.DiscussioninfoEntity> dataList = data.getList(ProductDetailsEntity.DiscussioninfoEntity.class);
                mTv_evaluate_number.setText("商品评价("+dataList.size()+")");
            }
        });
        if (productDetailsEntity != null) {
            // A null amount does not match, so the out-of-stock image stays in its layout default
            // state.
            if ("0".equals(amount)){
                mIv_Out.setVisibility(View.VISIBLE);
            }
            // This replaces the list created at field initialisation with the entity's own list,
            // which is what the adapter shows.
            discussioninfo = productDetailsEntity.getDiscussioninfo();
            // The compact row shows only name, message and rating; a rating string that is not a
            // float throws during drawing.
            adapter = new ListViewCommonAdapter<ProductDetailsEntity.DiscussioninfoEntity>(context, R.layout.item_product_evaluate_small, discussioninfo) {
                @Override
                protected void convert(ListViewHolder listViewHolder, ProductDetailsEntity.DiscussioninfoEntity item, int position) {
                    listViewHolder.setText(R.id.tv_name, item.getName());
                    listViewHolder.setText(R.id.tv_context, item.getMessage());
                    RatingBar ratingBar = listViewHolder.getView(R.id.ratingBar);
                    String rating = item.getRating();
                    ratingBar.setRating(Float.valueOf(rating));
                }
            };
            mLvEvaluate.setAdapter(adapter);
            // Each product image URL becomes one banner page, in order; proimg must be non-null
            // here.
            List<String> proimg = productDetailsEntity.getProimg();
            List<RBanner> banner_list = new ArrayList<>();
            for (int i = 0; i < proimg.size(); i++) {
                banner_list.add(new RBanner(proimg.get(i)));
            }
            mBanner.setData(banner_list);
            mTvProductName.setText(productDetailsEntity.getProname());
            mTvProductPrice.setText("$" + productDetailsEntity.getProprices() + " (\uffe5" + productDetailsEntity.getProprices_2() + ")");
            // The struck-through original price appears only for a logged-in user who is in group
            // W1 or W2, or who opened a discounted product. Otherwise mTv_agency keeps its layout
            // text.
            if (Application.getLoginEntity() != null){
                String usergroup_type = Application.getLoginEntity().getUsergroup_type();
                if ("W1".equals(usergroup_type) || "W2".equals(usergroup_type)){
                    ProductDetailsEntity.OriginPriceBean originPrice = productDetailsEntity.getOriginPrice();
                    mTv_agency.setText("原价：\uffe5"+originPrice.getRmbPrice());
                    // setFlags replaces every paint flag, anti-aliasing included, with
                    // strike-through alone. The next line turns anti-aliasing back on so the text
                    // stays smooth.
                    mTv_agency.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mTv_agency.getPaint().setAntiAlias(true);
                }else if (mIsDiscount){
                    ProductDetailsEntity.OriginPriceBean originPrice = productDetailsEntity.getOriginPrice();
                    mTv_agency.setText("原价：\uffe5"+originPrice.getRmbPrice());
                    mTv_agency.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mTv_agency.getPaint().setAntiAlias(true);
                }
            }

            adapter.notifyDataSetChanged();

            // For example, a weight of "1.5" shows as "... 1.5kg".
            mTv_weight.setText("运输重量 "+productDetailsEntity.getWeight()+"kg");
            // The description field is loaded as a URL, not as inline HTML.
            mWvDetails.loadUrl(productDetailsEntity.getProdescription());
            // Starts the ScrollView 20 pixels down from the top.
            mSlRoot.smoothScrollTo(0,20);
        } else {
            Toast.makeText(context, "数据异常！", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.ll_number, R.id.ll_address, R.id.ll_evaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_number:
                // Without a user id, the tap only shows a login toast and returns before the
                // dialog opens.
                if (TextUtils.isEmpty(Application.getUserid())) {
                    Toast.makeText(context, "亲 登录之后才能添加购物车！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cast requires the host to be ProductDetailsActivity; any other host throws
                // ClassCastException.
                ProductDetailsActivity activity = (ProductDetailsActivity) getActivity();
                activity.shoppingNumberDialog.show();
                break;
            case R.id.ll_address:
                if (TextUtils.isEmpty(Application.getUserid())) {
                    Toast.makeText(context, "亲 请登录！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // "edit" false opens the address screen in selection mode; request code 0 is not
                // checked when the result returns.
                Intent intent = new Intent(context, MyAddressActivity.class);
                intent.putExtra("edit", false);
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_evaluate:
                // Review taps need no login; the host activity handles the switch to the review
                // view.
                ProductDetailsActivity activity1 = (ProductDetailsActivity) getActivity();
                activity1.ChangeEvaluate();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 238 is handled, whatever the request code was. The returned "address"
        // extra replaces the shown address, and data must then be non-null.
        if (resultCode == 238) {
            String phone = data.getStringExtra("phone");
            String address = data.getStringExtra("address");
            mTvAddress.setText(address);
        }
    }

    class MyWebViewClient extends WebViewClient {

        /**
         * Every link is loaded in this same WebView; returning true marks the navigation as
         * handled here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return true;

        }

        /**
         * The page start, finish and error callbacks add nothing beyond the default WebViewClient
         * behaviour.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

}
