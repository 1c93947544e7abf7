/*
 * Shows the user's collected items in a paged list with pull-to-refresh, loading at the bottom and
 * a swipe-out delete button. setRootView inflates the layout and binds mRv_collect, and initView
 * reads the title extra and sets mContext. initData puts a MenuAdapter inside an
 * LRecyclerViewAdapter, installs the swipe menu and listeners, then asks for page 1. getNetData
 * fetches one page through MyDao and either replaces or extends collectList. The field num is the
 * page counter that refresh, bottom loading and failure handling all change.
 */
package com.dorvelia.paycat.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.common.ProductDetailsActivity;
import com.dorvelia.paycat.adapter.ListViewDecoration;
import com.dorvelia.paycat.adapter.MenuAdapter;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.MyDao;
import com.dorvelia.paycat.entity.MyCollectEntity;
import com.github.jdsjlzx.interfaces.Closeable;
import com.github.jdsjlzx.interfaces.OnItemClickLitener;
import com.github.jdsjlzx.interfaces.OnSwipeMenuItemClickListener;
import com.github.jdsjlzx.interfaces.SwipeMenuCreator;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.swipe.SwipeMenu;
import com.github.jdsjlzx.swipe.SwipeMenuItem;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity {
    /**
     * Filled by the generated binder during ButterKnife.bind in setRootView, so it is null before
     * that call.
     */
    @BindView(R.id.rv_collect)
    LRecyclerView mRv_collect;
    /**
     * Holds every loaded page in order; a refresh replaces its contents and a bottom load appends
     * to it.
     */
    private List<MyCollectEntity> collectList = new ArrayList<>();
    private MenuAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Set in initView and used by the swipe menu items and the footer loading state.
     */
    private Activity mContext;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_collect);
        // Must come after setContentView, since the bound view is looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    /**
     * initView reads this title extra back and shows it as the screen title.
     */
    public static void openActivity(Context context, String title) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        super.initView();
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        mContext = this;

    }


    @Override
    public void initData() {
        super.initData();
        mDataAdapter = new MenuAdapter();
        mDataAdapter.setDataList(collectList);
        // swipeMenuCreator and menuItemClickListener are field initializers, so they already exist
        // when initData runs.
        mRv_collect.setSwipeMenuCreator(swipeMenuCreator);
        // 设置监听器。
        mRv_collect.setSwipeMenuItemClickListener(menuItemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(aty);
        mRv_collect.setLayoutManager(layoutManager);
        mRv_collect.setItemAnimator(new DefaultItemAnimator());
        mRv_collect.addItemDecoration(new ListViewDecoration());
        // The list shows this wrapper, and the item click listener below is registered on it
        // rather than on mDataAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(this, mDataAdapter);
        mRv_collect.setAdapter(mLRecyclerViewAdapter);
        mRv_collect.setPullRefreshEnabled(true);
        // The first load uses refresh=true, so collectList is cleared and filled with page 1.
        getNetData(num, true, false);
        mLRecyclerViewAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into collectList.
                MyCollectEntity myCollectEntity = collectList.get(position);
                String item_id = myCollectEntity.getItem_id();
                String product_id = myCollectEntity.getProduct_id();
                Intent intent = new Intent(aty, ProductDetailsActivity.class);
                // The product id goes out under the extra key category_id.
                intent.putExtra("category_id", product_id);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mRv_collect.setRefreshProgressStyle(22);
        mRv_collect.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRv_collect.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onRefresh() {
                // Clears the end-of-list state so bottom loading works again after an earlier
                // empty page.
                mRv_collect.setNoMore(false);
                num = 1;
                getNetData(num, true, false);
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onBottom() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRv_collect);
                // Skips the event while a page is still pending and leaves num unchanged; for
                // example, a second bottom event while page 2 loads keeps num at 2.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                // Moves to the next page before the request, for example from 1 to 2; onFailed
                // takes it back to 1 if page 2 does not arrive.
                num++;
                // loading more
                RecyclerViewStateUtils.setFooterViewState(mContext, mRv_collect, 6, LoadingFooter.State.Loading, null);
                getNetData(num, false, true);
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }
        });

    }


    /**
     * 设置监听事件回调
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();// 关闭被点击的菜单。
            // -1: right-side menu, 1: left-side menu
            if (direction == -1) {
                // The right menu holds only the delete item built by swipeMenuCreator, so this
                // swipe removes the row.
                DelCollect(adapterPosition);
            } else if (direction == 1) {
                Toast.makeText(aty, "list第" + adapterPosition + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * 设置菜单创建器
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The item size comes from dimension resources, converted to pixels.
            int width = getResources().getDimensionPixelSize(R.dimen.item_width);
            int height = getResources().getDimensionPixelSize(R.dimen.item_height);

            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackgroundColor(getResources().getColor(R.color.red_main))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Nothing is added to the left menu.
            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };

    /**
     * Deletes the swiped item on the server and drops the row only after the request succeeds.
     */
    private void DelCollect(int adapterPosition) {
        List<MyCollectEntity> dataList = mDataAdapter.getDataList();
        // The item id is read from the adapter's list at the swiped position before the request
        // starts.
        String item_id = dataList.get(adapterPosition).getItem_id();
        MyDao.getInstance().DelCollection(aty, Application.getUserid(), item_id, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // Shows the message text returned by the server, then removes the row at the
                // position captured when the menu was clicked.
                ShowToast(data.getDataString());
                mDataAdapter.remove(adapterPosition);
            }
        });
    }

    /**
     * 1-based page number. onRefresh resets it to 1, onBottom increments it and a failed page takes it back.
     */
    int num = 1;

    /**
     * The parameter num shadows the field, so the callback writes MyCollectActivity.this.num to
     * change the page counter. refresh chooses replace over append, and more marks a bottom load
     * whose failure must roll the counter back.
     */
    private void getNetData(int num, boolean refresh, boolean more) {
        MyDao.getInstance().MyCollection(aty, Application.getUserid(), num, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                if (refresh) {
                    // Clearing first means a refresh started from page 3 leaves only page 1 in the
                    // list.
                    collectList.clear();
                    List<MyCollectEntity> list = data.getList(MyCollectEntity.class);
                    collectList.addAll(list);
                    mDataAdapter.setDataList(collectList);
                    mRv_collect.refreshComplete();
                } else {
                    List<MyCollectEntity> list = data.getList(MyCollectEntity.class);
                    // An empty page ends the list: no-more is set and the footer shows TheEnd,
                    // while num stays on the empty page.
                    if (list.isEmpty()) {
                        mRv_collect.setNoMore(true);
                        mRv_collect.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mRv_collect, LoadingFooter.State.TheEnd);
                    } else {
                        collectList.addAll(list);
                        mDataAdapter.setDataList(collectList);
                        mRv_collect.refreshComplete();
                        // Puts the footer back to Normal so the next bottom event may load again.
                        RecyclerViewStateUtils.setFooterViewState(mRv_collect, LoadingFooter.State.Normal);
                    }
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // Errors take the same path as failures, so the page counter is rolled back in one
                // place.
                onFailed();
            }

            // A page that did not come ends the refresh or load: the page number goes back and the
            // footer to Normal, so the next bottom event asks for it again.
            @Override
            public void onFailed() {
                super.onFailed();
                // Only a bottom load rolls back; a refresh always asks for page 1.
                if (more) {
                    MyCollectActivity.this.num--;
                    RecyclerViewStateUtils.setFooterViewState(mRv_collect, LoadingFooter.State.Normal);
                }
                mRv_collect.refreshComplete();
            }
        });
    }

}
