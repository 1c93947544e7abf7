/*
 * Shows the user's credit history as a paged list with pull-to-refresh and load-more. initData
 * builds an adapter over the shared dataList, attaches an empty-state image, loads page 1 and
 * registers the loading listener. Each refresh or load-more goes through getNetData, whose
 * callback either replaces or appends to dataList and then tells the list its loading has ended.
 * The page counter num is shared between the listener, which moves it forward, and the failure
 * hook pageBack, which moves it back.
 */
package com.dorvelia.paycat.activity.my;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.adapter.recycler_base.CommonAdapter;
import com.dorvelia.lzb_tools.adapter.recycler_base.base.ViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.PageCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.CreditDao;
import com.dorvelia.paycat.entity.CreditDetailEntity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyCreditDetailActivity extends BaseActivity {
    @BindView(R.id.lv_credit)
    XRecyclerView mLvCredit;
    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter must keep referring to this same instance.
     */
    List<CreditDetailEntity> dataList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Page number sent with each request. It starts at 1, goes back to 1 on refresh and is
     * incremented before each load-more request, and decremented again when that request fails.
     */
    int num = 1;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_credit_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("积分明细");
        mLvCredit.setRefreshProgressStyle(22);
        mLvCredit.setLoadingMoreProgressStyle(7);
        mLvCredit.setArrowImageView(R.mipmap.iconfont_downgrey);
    }

    @Override
    public void initData() {
        super.initData();

        adapter = new CommonAdapter<CreditDetailEntity>(this,R.layout.item_my_wallet, dataList) {
            @Override
            protected void convert(ViewHolder listViewHolder, CreditDetailEntity item, int position) {
                listViewHolder.setText(R.id.tv_name,item.getReason());
                listViewHolder.setText(R.id.tv_time,item.getTimes());
                // A status of 1 is shown as income (收入) with a plus sign, for example an amount of
                // 50 displays as "+50"; every other status is shown as expense (支出) with a minus
                // sign.
                if(item.getStatus() == 1){
                    listViewHolder.setText(R.id.tv_status,"收入");
                    listViewHolder.setText(R.id.tv_number,"+"+item.getAmount());
                }else{
                    listViewHolder.setText(R.id.tv_status,"支出");
                    listViewHolder.setText(R.id.tv_number,"-"+item.getAmount());
                }
            }
        };
        ImageView imageView = new ImageView(aty);
        imageView.setImageResource(R.mipmap.jfmx_kong);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // This image is shown over the list, in the list's parent, while the adapter holds no items.
        ((ViewGroup) mLvCredit.getParent()).addView(imageView);
        // The list toggles this image itself from the adapter's item count, so an empty first page
        // or an empty refresh shows the image.
        mLvCredit.setEmptyView(imageView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(aty);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLvCredit.setLayoutManager(layoutManager);
        mLvCredit.setAdapter(adapter);
        // The initial load counts as a refresh, so it replaces dataList rather than appending to
        // it.
        getNetData(num,true,false);
        mLvCredit.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more state, so load-more can
                // fetch again after an earlier empty page.
                num = 1;
                mLvCredit.setIsnomore(false);
                getNetData(num,true,false);
            }

            @Override
            public void onLoadMore() {
                // The counter is advanced before the request; if page 3 fails, pageBack returns it
                // to 2, so the next load-more asks for page 3 again.
                num++;
                getNetData(num,false,true);
            }
        });
    }

    /**
     * The num parameter shadows the field and is only the page to request. refresh chooses between
     * replacing and appending in onSuccess, and more is passed to PageCallBack together with the
     * list.
     */
    private void getNetData(int num,final boolean refresh,final boolean more) {
        CreditDao.getInstance().CreditDetail(aty, Application.getUseridTest(), num, new PageCallBack(mLvCredit, more) {
            @Override
            public void onSuccess(JsonData data) {
                List<CreditDetailEntity> page = data.getList(CreditDetailEntity.class);
                // A refresh drops every earlier row before adding the new page, so rows from a
                // previous paging run never remain.
                if(refresh){
                    dataList.clear();
                    dataList.addAll(page);
                    mLvCredit.refreshComplete();
                    adapter.notifyDataSetChanged();
                }else {
                    // An empty load-more page tells the user there is nothing more and marks the
                    // list as exhausted.
                    if(page.isEmpty()){
                        ShowToast("亲，没有更多数据啦~~~");
                        mLvCredit.loadMoreComplete();
                        mLvCredit.setIsnomore(true);
                    }
                    dataList.addAll(page);
                    adapter.notifyDataSetChanged();
                    mLvCredit.loadMoreComplete();
                }

            }

            @Override
            protected void pageBack() {
                MyCreditDetailActivity.this.num--;
            }
        });
    }
}
