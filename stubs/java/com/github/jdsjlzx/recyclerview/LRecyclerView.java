// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves.
// Written from this app's calls only: a RecyclerView for an LRecyclerViewAdapter with pull-to-refresh
// (drag the top header down), a bottom event when a scroll rests at the end, and a right-side swipe
// menu: dragging a row to the left reveals the items of the SwipeMenuCreator's right menu, and tapping
// one calls the OnSwipeMenuItemClickListener with the row's position in the wrapped adapter.
// Pull-to-refresh and the bottom event are the XRecyclerView stand-in's, shared through RefreshRecyclerView.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.jdsjlzx.interfaces.Closeable;
import com.github.jdsjlzx.interfaces.OnSwipeMenuItemClickListener;
import com.github.jdsjlzx.interfaces.SwipeMenuCreator;
import com.github.jdsjlzx.swipe.SwipeMenu;
import com.github.jdsjlzx.swipe.SwipeMenuItem;
import com.jcodecraeer.xrecyclerview.RefreshRecyclerView;

/**
 * Swipe state lives in this view, not in the rows: a row's translationX is the only record of how
 * far it is pushed, openRow is the one row held open, and onDraw paints each menu item's colour
 * and text straight onto the list's canvas behind the shifted row. Only the right menu is kept, so
 * rows can be dragged to the left and never to the right.
 */
public class LRecyclerView extends RefreshRecyclerView {

    public interface LScrollListener {
        void onRefresh();

        void onScrollUp();

        void onScrollDown();

        void onBottom();

        void onScrolled(int distanceX, int distanceY);
    }

    /** Direction reported for the right-side menu. */
    private static final int RIGHT_MENU = -1;

    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<SwipeMenu> rightMenus = new SparseArray<>();
    private final Closeable closeable = new Closeable() {
        @Override
        public void smoothCloseMenu() {
            closeMenu();
        }
    };
    private LScrollListener scrollListener;
    private SwipeMenuCreator menuCreator;
    private OnSwipeMenuItemClickListener menuItemClickListener;
    private View touchedRow;
    private View openRow;
    private float downX;
    private float downY;
    private boolean swiping;
    private boolean swallowing;
    private int tappedMenuItem = -1;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextSize(16 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLScrollListener(LScrollListener listener) {
        scrollListener = listener;
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
        rightMenus.clear();
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /** While set, no bottom event is sent. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    @Override
    protected boolean hasListener() {
        return scrollListener != null;
    }

    @Override
    protected void onRefresh() {
        scrollListener.onRefresh();
    }

    /** The bottom event. */
    @Override
    protected void onLoadMore() {
        scrollListener.onBottom();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollListener != null) {
            if (dy > 0) {
                scrollListener.onScrollUp();
            } else if (dy < 0) {
                scrollListener.onScrollDown();
            }
            scrollListener.onScrolled(dx, dy);
        }
    }

    /** The swipe menu: a row dragged left by more than half its menu's width stays open. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swiping = false;
                swallowing = false;
                touchedRow = null;
                if (openRow != null && (openRow.getParent() != this || openRow.getTranslationX() == 0)) {
                    openRow = null;
                }
                if (openRow != null) {
                    // A menu is open: this gesture either taps one of its items or closes it.
                    swallowing = true;
                    tappedMenuItem = menuItemAt(openRow, x, y);
                    if (tappedMenuItem < 0) {
                        closeMenu();
                    }
                    return true;
                }
                downX = x;
                downY = y;
                View row = findChildViewUnder(x, y);
                if (row != null && rightMenu(row) != null && menuWidth(rightMenu(row)) > 0) {
                    touchedRow = row;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (swallowing) {
                    return true;
                }
                if (touchedRow != null) {
                    float dx = x - downX;
                    if (!swiping && dx < -touchSlop && Math.abs(dx) > Math.abs(y - downY)) {
                        swiping = true;
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (swiping) {
                        touchedRow.setTranslationX(Math.max(-menuWidth(rightMenu(touchedRow)), Math.min(0, dx)));
                        invalidate();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swallowing) {
                    swallowing = false;
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && tappedMenuItem >= 0 && openRow != null
                            && menuItemAt(openRow, x, y) == tappedMenuItem && menuItemClickListener != null) {
                        int position = getChildViewHolder(openRow).getAdapterPosition() - 1;
                        menuItemClickListener.onItemClick(closeable, position, tappedMenuItem, RIGHT_MENU);
                    }
                    return true;
                }
                if (swiping) {
                    swiping = false;
                    int width = menuWidth(rightMenu(touchedRow));
                    if (touchedRow.getTranslationX() <= -width / 2f) {
                        touchedRow.setTranslationX(-width);
                        openRow = touchedRow;
                    } else {
                        touchedRow.animate().translationX(0);
                    }
                    invalidate();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void closeMenu() {
        if (openRow != null) {
            openRow.animate().translationX(0);
            openRow = null;
        }
    }

    /** The right menu of an item row (created once per view type), or null for the header and footer. */
    private SwipeMenu rightMenu(View row) {
        ViewHolder holder = getChildViewHolder(row);
        if (wrapAdapter == null || menuCreator == null || !wrapAdapter.isItem(holder.getAdapterPosition())) {
            return null;
        }
        SwipeMenu menu = rightMenus.get(holder.getItemViewType());
        if (menu == null) {
            menu = new SwipeMenu();
            menuCreator.onCreateMenu(new SwipeMenu(), menu, holder.getItemViewType());
            rightMenus.put(holder.getItemViewType(), menu);
        }
        return menu;
    }

    private static int menuWidth(SwipeMenu menu) {
        int width = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }

    /** Index of the menu item of an open row under (x, y), or -1. */
    private int menuItemAt(View row, float x, float y) {
        SwipeMenu menu = rightMenu(row);
        if (menu == null || y < row.getTop() || y >= row.getBottom()) {
            return -1;
        }
        float left = row.getRight() - menuWidth(menu);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            float right = left + menu.getMenuItems().get(i).getWidth();
            if (x >= left && x < right) {
                return i;
            }
            left = right;
        }
        return -1;
    }

    /** Draws the right menu behind every row that is pushed to the left; the row itself is drawn over it. */
    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            SwipeMenu menu = row.getTranslationX() < 0 ? rightMenu(row) : null;
            if (menu == null) {
                continue;
            }
            float left = row.getRight() - menuWidth(menu);
            for (SwipeMenuItem item : menu.getMenuItems()) {
                float top = row.getTop();
                float bottom = row.getBottom();
                if (item.getHeight() > 0 && item.getHeight() < bottom - top) {
                    top += (bottom - top - item.getHeight()) / 2;
                    bottom = top + item.getHeight();
                }
                paint.setColor(item.getBackgroundColor());
                c.drawRect(left, top, left + item.getWidth(), bottom, paint);
                if (item.getText() != null) {
                    paint.setColor(item.getTextColor());
                    c.drawText(item.getText(), left + item.getWidth() / 2f,
                            (top + bottom) / 2 - (paint.descent() + paint.ascent()) / 2, paint);
                }
                left += item.getWidth();
            }
        }
    }
}
