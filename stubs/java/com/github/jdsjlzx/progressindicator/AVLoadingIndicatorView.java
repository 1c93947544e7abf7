// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves.
// The app only declares it in a layout and shows or hides it: a plain indeterminate spinner.
package com.github.jdsjlzx.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
