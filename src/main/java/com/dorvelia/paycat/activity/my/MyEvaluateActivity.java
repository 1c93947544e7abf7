/*
 * Lists the user's product evaluations with pull-to-refresh, load-more and tap-to-open product
 * details. setRootView binds views early so initView can style the list. initData builds the
 * adapter over dataList, starts the page 1 load and registers the loading and item-click
 * listeners. Every load goes through getNetData, which replaces or appends rows. The shared page
 * counter num is advanced by load-more and taken back by pageBack when a request fails.
 */
package com.dorvelia.paycat.activity.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dorvelia.paycat.adapter.ListViewDecoration2;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.MyDao;
import com.dorvelia.paycat.entity.MyEvaluateEntity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluateActivity extends BaseActivity {
    @BindView(R.id.lv_evaluate)
    XRecyclerView mLvEvaluate;
    List<MyEvaluateEntity> dataList = new ArrayList<>();
    private CommonAdapter<MyEvaluateEntity> commonAdapter;
    /**
     * Page to request next: reset to 1 on refresh and incremented before load-more.
     */
    int num = 1;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_evaluate);
        // Binding happens here, not in initView, because initView already uses mLvEvaluate.
        ButterKnife.bind(this);
        setTitle("我的评价");
    }

    @Override
    public void initView() {
        super.initView();
        mLvEvaluate.setRefreshProgressStyle(22);
        mLvEvaluate.setLoadingMoreProgressStyle(7);
        mLvEvaluate.setArrowImageView(R.mipmap.iconfont_downgrey);

    }

    @Override
    public void initData() {
        super.initData();
        commonAdapter = new CommonAdapter<MyEvaluateEntity>(aty, R.layout.item_my_evaluate, dataList) {
            @Override
            protected void convert(ViewHolder listViewHolder, MyEvaluateEntity item, int position) {
                listViewHolder.setText(R.id.tv_title,item.getProduct());
                listViewHolder.setText(R.id.tv_context,item.getMessage());
                listViewHolder.setText(R.id.tv_time,item.getTimestamp());
                ImageView iv_img = listViewHolder.getView(R.id.iv_img);
                // Each row shows product name, message and time, and loads the item's image into
                // iv_img.
                LoadImg.loadImg(iv_img,item.getImg());
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(aty);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLvEvaluate.setLayoutManager(layoutManager);
        mLvEvaluate.addItemDecoration(new ListViewDecoration2());
        mLvEvaluate.setAdapter(commonAdapter);
        // The first load counts as a refresh, so any rows already present are replaced.
        getNetData(num,true,false);
        mLvEvaluate.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                num = 1;
                // Clearing the no-more state lets load-more run again after an earlier empty page.
                mLvEvaluate.setIsnomore(false);
                getNetData(num,true,false);

            }

            @Override
            public void onLoadMore() {
                // If page 2 fails, pageBack turns the counter back to 1, so the next load-more
                // retries page 2.
                num++;
                getNetData(num,false,true);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // the refresh header occupies position 0
                int index = position - 1;
                if(index>=0){
                    String product_id = dataList.get(index).getProduct_id();
                    Intent intent = new Intent(aty,ProductDetailsActivity.class);
                    // The product id is sent under the key "category_id", which is the key the
                    // details screen is given here.
                    intent.putExtra("category_id",product_id);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * The num parameter shadows the field and is only the page to request. refresh selects replace
     * or append, and more goes to PageCallBack together with the list.
     */
    private void getNetData(int num, final boolean refresh, final boolean more) {
        MyDao.getInstance().MyEvaluate(aty, Application.getUserid(), num, new PageCallBack(mLvEvaluate, more) {
            @Override
            public void onSuccess(JsonData data) {
                List<MyEvaluateEntity> page = data.getList(MyEvaluateEntity.class);
                // A refresh replaces every row, so rows from a previous paging run never remain.
                if(refresh){
                    dataList.clear();
                    dataList.addAll(page);
                    mLvEvaluate.refreshComplete();
                    commonAdapter.notifyDataSetChanged();
                }else {
                    // An empty load-more page leaves the rows unchanged, tells the user there is
                    // nothing more and marks the list exhausted. A non-empty page is appended and
                    // the load-more indicator is closed.
                    if(page.isEmpty()){
                        ShowToast("亲，没有更多数据啦~~~");
                        mLvEvaluate.loadMoreComplete();
                        mLvEvaluate.setIsnomore(true);
                    }else {
                        dataList.addAll(page);
                        commonAdapter.notifyDataSetChanged();
                        mLvEvaluate.loadMoreComplete();
                    }
                }

            }

            @Override
            protected void pageBack() {
                MyEvaluateActivity.this.num--;
            }
        });
    }
}
