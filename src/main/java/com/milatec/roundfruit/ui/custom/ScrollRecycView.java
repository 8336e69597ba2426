package com.milatec.roundfruit.ui.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView inside a scroll view: it takes the full height of all its items and leaves the
 * scrolling to the outer view.
 */
public class ScrollRecycView extends RecyclerView {

    public ScrollRecycView(Context context) {
        this(context, null);
    }

    public ScrollRecycView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollRecycView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
