// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves.
// Written from this app's calls only: fills the left and right menus for rows of one view type.
package com.github.jdsjlzx.interfaces;

import com.github.jdsjlzx.swipe.SwipeMenu;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
