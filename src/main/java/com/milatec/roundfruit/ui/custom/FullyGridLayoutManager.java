package com.milatec.roundfruit.ui.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid for a list inside a scroll view: the RecyclerView measures itself to the height of all
 * its rows, and the outer view does the scrolling.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
