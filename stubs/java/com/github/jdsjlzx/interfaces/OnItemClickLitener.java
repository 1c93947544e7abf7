// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves.
// Written from this app's calls only: row taps of LRecyclerViewAdapter, with the position in the wrapped adapter.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickLitener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
