/*
 * Full-screen list of reviews for one product. newInstance stores the product id in the arguments.
 * initView binds the ListView and reads that id back. initData then builds an adapter over an
 * empty list and requests page 1 of the product's reviews. When the reply arrives, the callback
 * appends the rows and refreshes the list. initData depends on initView having run first, because
 * it uses both the bound view and product_id.
 */
package com.dorvelia.paycat.fragment.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseFragment;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.ProductsDao;
import com.dorvelia.paycat.entity.ProductDetailsEntity;
import com.dorvelia.paycat.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

//更多评论
public class EvaluateFragment extends BaseFragment {

    @BindView(R.id.lv_evaluate)
    ListView mLvEvaluate;

    /**
     * Backing rows for the adapter; created empty in initData and filled only by the request
     * callback.
     */
    private List<ProductDetailsEntity.DiscussioninfoEntity> discussioninfo;
    private ListViewCommonAdapter<ProductDetailsEntity.DiscussioninfoEntity> adapter;
    private String product_id;



    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_evaluate, container, false);
    }

    /**
     * The id travels through the arguments Bundle under the key "product_id", so the fragment can
     * read it back after being recreated.
     */
    public static EvaluateFragment newInstance(String product_id) {
        Bundle args = new Bundle();
        args.putString("product_id",product_id);
        EvaluateFragment evaluateFragment = new EvaluateFragment();
        evaluateFragment.setArguments(args);
        return evaluateFragment;
    }
    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        ButterKnife.bind(this,parentView);
        // getArguments() is non-null only when the fragment was built through newInstance; a bare
        // constructor call leaves it null here.
        product_id = getArguments().getString("product_id");
    }

    @Override
    protected void initData() {
        super.initData();
        discussioninfo = new ArrayList<>();
        // Each row shows name, message, time, a star rating, an optional reply block and an
        // avatar, all drawn by convert from one DiscussioninfoEntity.
        adapter = new ListViewCommonAdapter<ProductDetailsEntity.DiscussioninfoEntity>(context,R.layout.item_product_evaluate,discussioninfo) {
            @Override
            protected void convert(ListViewHolder listViewHolder, ProductDetailsEntity.DiscussioninfoEntity item, int position) {
                listViewHolder.setText(R.id.tv_name,item.getName());
                listViewHolder.setText(R.id.tv_context,item.getMessage());
                listViewHolder.setText(R.id.tv_time,item.getTimestamp());
                RatingBar ratingBar = listViewHolder.getView(R.id.ratingBar);
                String rating = item.getRating();
                // The rating arrives as text and is parsed here, so a value such as "4.5" gives
                // four and a half stars; text that is not a float makes Float.valueOf throw
                // NumberFormatException.
                ratingBar.setRating(Float.valueOf(rating));
                TextView tv_reply = listViewHolder.getView(R.id.tv_reply);
                TextView tv_reply_content = listViewHolder.getView(R.id.tv_reply_content);
                View view = listViewHolder.getView(R.id.tv_divider);
                // A null or empty reply hides the label, the reply text and the divider. Both
                // branches set visibility explicitly, so a row view reused by the list never keeps
                // an earlier item's reply block.
                if (!TextUtils.isEmpty(item.getReply())){
                    tv_reply_content.setText(item.getReply());
                    tv_reply.setVisibility(View.VISIBLE);
                    tv_reply_content.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                }else {
                    tv_reply.setVisibility(View.GONE);
                    tv_reply_content.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                }
                CircleImageView iv_img = listViewHolder.getView(R.id.iv_img);
                if (!TextUtils.isEmpty(item.getFace())){
                    LoadImg.loadImg(iv_img,item.getFace());
                }else {
                    // With no face URL, the placeholder is chosen by sex. Only "F" gives the woman
                    // image; any other value, null included, gives the man image, since "F".equals
                    // handles null.
                    if ("F".equals(item.getSex())){
                        iv_img.setImageResource(R.mipmap.woman);
                    }else {
                        iv_img.setImageResource(R.mipmap.man);
                    }
                }
            }
        };
        mLvEvaluate.setAdapter(adapter);
        // Requests page 1 for this product and the current user id. Only onSuccess is handled: it
        // appends the returned rows and calls notifyDataSetChanged so the ListView redraws.
        ProductsDao.getInstance().ProductsEvaluate(context, product_id, Application.getUserid(), 1, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                List<ProductDetailsEntity.DiscussioninfoEntity> dataList = data.getList(ProductDetailsEntity.DiscussioninfoEntity.class);
                discussioninfo.addAll(dataList);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
