// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves.
// Written from this app's calls only: handed to OnSwipeMenuItemClickListener to close the open menu.
package com.github.jdsjlzx.interfaces;

public interface Closeable {
    void smoothCloseMenu();
}
