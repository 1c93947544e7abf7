// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves.
// Written from this app's calls only. adapterPosition is the row's position in the wrapped adapter,
// menuPosition the index of the tapped menu item, direction -1 for the right-side menu.
package com.github.jdsjlzx.interfaces;

public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
