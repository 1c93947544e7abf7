// Stand-in code shared by the XRecyclerView stand-in and the LRecyclerView stand-in (com.github.jdsjlzx),
// which no registry serves; not a class of either library. A RecyclerView for a WrapAdapter: position 0 is
// the pull-to-refresh header, then header views, then the caller's items, then a footer. Dragging the
// header down past its height refreshes; a scroll that comes to rest with the footer laid out loads more.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Keeps the header height and the refreshing and noMore flags, while each subclass supplies the
 * listener through hasListener, onRefresh and onLoadMore. setAdapter must be given a WrapAdapter:
 * any other adapter leaves wrapAdapter null, so the header is never placed in the list, load-more
 * never fires and LRecyclerView finds no swipe menus.
 */
public abstract class RefreshRecyclerView extends RecyclerView {

    final LinearLayout refreshHeader;
    private final ImageView arrowView;
    private final TextView refreshText;
    final int refreshHeight;
    protected WrapAdapter wrapAdapter;
    boolean pullRefreshEnabled = true;
    boolean refreshing;
    protected boolean noMore;
    private float lastY = -1;

    protected RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        arrowView = new ImageView(context);
        refreshHeader.addView(arrowView);
        refreshText = new TextView(context);
        refreshHeader.addView(refreshText);
    }

    /** Whether a listener is set to hear of refreshes and loads. */
    protected abstract boolean hasListener();

    protected abstract void onRefresh();

    protected abstract void onLoadMore();

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter instanceof WrapAdapter ? (WrapAdapter) adapter : null;
        if (wrapAdapter != null) {
            wrapAdapter.refreshHeader = refreshHeader;
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** The stand-in has one look; the style numbers are accepted and not used. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
    }

    public void refreshComplete() {
        refreshing = false;
        // The header shuts at once, and it also snaps to each new height during a drag, where the
        // XRecyclerView library animates it.
        setHeaderHeight(0);
    }

    void startRefresh() {
        refreshing = true;
        setHeaderHeight(refreshHeight);
        onRefresh();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
        refreshText.setText(refreshing ? "正在刷新..."
                : lp.height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
    }

    /** Pull-to-refresh: while the header (position 0) is at the top, dragging down opens it by half the drag. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastY = -1;
            if (!refreshing && refreshHeader.getLayoutParams().height > 0) {
                if (action == MotionEvent.ACTION_UP && refreshHeader.getLayoutParams().height >= refreshHeight
                        && hasListener()) {
                    startRefresh();
                } else {
                    setHeaderHeight(0);
                }
            }
            return super.onTouchEvent(e);
        }
        if (lastY == -1 || action == MotionEvent.ACTION_DOWN) {
            lastY = e.getRawY();
        }
        if (action == MotionEvent.ACTION_MOVE) {
            float dy = e.getRawY() - lastY;
            lastY = e.getRawY();
            int height = refreshHeader.getLayoutParams().height;
            boolean atTop = refreshHeader.getParent() == this && refreshHeader.getTop() >= 0;
            if (pullRefreshEnabled && !refreshing && atTop && (dy > 0 || height > 0)) {
                setHeaderHeight(height + (int) (dy / 2));
                return true;
            }
        }
        return super.onTouchEvent(e);
    }

    /** Load-more: when a scroll comes to rest with the footer (last position) laid out and the list has items. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && hasListener() && !refreshing && !noMore && wrapAdapter != null
                && wrapAdapter.adapter.getItemCount() > 0 && wrapAdapter.footer.getParent() == this) {
            onLoadMore();
        }
    }

    /** Wraps the caller's adapter; positions after the refresh header and header views are the caller's. */
    public static class WrapAdapter extends Adapter<ViewHolder> {
        private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
        private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 2;

        final Adapter adapter;
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
                itemsChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + offset(), itemCount);
                itemsChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + offset(), itemCount);
                itemsChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + offset(), toPosition + offset());
            }
        };
        private final List<View> headerViews;
        protected final View footer;
        /** Set by RefreshRecyclerView.setAdapter. */
        View refreshHeader;

        protected WrapAdapter(Adapter adapter, List<View> headerViews, View footer) {
            this.adapter = adapter;
            this.headerViews = headerViews;
            this.footer = footer;
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            adapter.registerAdapterDataObserver(observer);
        }

        /** Whether the footer is the last position. */
        protected boolean hasFooter() {
            return true;
        }

        /** Called after the caller's items were changed, added or removed. */
        protected void itemsChanged() {
        }

        int offset() {
            return 1 + headerViews.size();
        }

        public boolean isItem(int position) {
            return position >= offset() && position < offset() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + adapter.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            if (isItem(position)) {
                return adapter.getItemViewType(position - offset());
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new FixedHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new FixedHolder(footer);
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                View header = headerViews.get(viewType - TYPE_HEADER_BASE);
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new FixedHolder(header);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isItem(position)) {
                adapter.onBindViewHolder(holder, position - offset());
            }
        }

        /** In a grid the header, header views and footer take a whole row. */
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isItem(position) ? 1 : grid.getSpanCount();
                    }
                });
            }
        }

        private static class FixedHolder extends ViewHolder {
            FixedHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
