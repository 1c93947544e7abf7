// Stand-in for the XRecyclerView library (com.jcodecraeer.xrecyclerview), which no registry serves.
// Written from this app's calls only. It wraps the caller's adapter: position 0 is the pull-to-refresh
// header, then the views given to addHeaderView, then the caller's items, then a load-more footer.
// Pull-to-refresh, load-more and the wrapping are in RefreshRecyclerView, shared with the LRecyclerView stand-in.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RefreshRecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final List<View> headerViews = new ArrayList<>();
    private final LinearLayout footer;
    private final TextView footerText;
    private LoadingListener loadingListener;
    private View emptyView;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footerText = new TextView(context);
        footerText.setPadding(0, refreshHeight / 4, 0, refreshHeight / 4);
        footer.addView(footerText);
        updateFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        super.setAdapter(new WrapAdapter(adapter, headerViews, footer) {
            @Override
            protected boolean hasFooter() {
                return loadingMoreEnabled;
            }

            @Override
            protected void itemsChanged() {
                updateEmptyView();
            }
        });
        updateEmptyView();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled != enabled) {
            loadingMoreEnabled = enabled;
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    /** The stand-in has one look; the style numbers are accepted and not used. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Shown while the wrapped adapter has no items, hidden otherwise. */
    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    public void setIsnomore(boolean noMore) {
        this.noMore = noMore;
        updateFooter();
    }

    public void noMoreLoading() {
        setIsnomore(true);
    }

    /** true shows the refresh header and asks the listener to refresh; false ends a refresh. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            refreshComplete();
        } else if (pullRefreshEnabled && loadingListener != null && !this.refreshing) {
            startRefresh();
        }
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    @Override
    protected boolean hasListener() {
        return loadingListener != null;
    }

    @Override
    protected void onRefresh() {
        loadingListener.onRefresh();
    }

    @Override
    protected void onLoadMore() {
        if (loadingMoreEnabled && !loadingMore) {
            loadingMore = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    private void updateFooter() {
        footerText.setVisibility(loadingMore || noMore ? View.VISIBLE : View.GONE);
        footerText.setText(loadingMore ? "正在加载..." : "没有更多了");
    }

    private void updateEmptyView() {
        if (emptyView != null && wrapAdapter != null) {
            emptyView.setVisibility(wrapAdapter.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
