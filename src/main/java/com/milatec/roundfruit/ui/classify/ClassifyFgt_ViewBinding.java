/*
 * Wires ClassifyFgt's three bound view fields and its click handler to the fragment layout. The
 * constructor looks up the views in source, assigns them to the fragment, and routes clicks on the
 * search view through a debouncing listener to onViewClicked. unbind nulls the fields, detaches
 * that listener and drops the kept view, and a second unbind throws IllegalStateException.
 */
package com.milatec.roundfruit.ui.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.roundfruit.R;

public class ClassifyFgt_ViewBinding implements Unbinder {
    private ClassifyFgt target;

    /**
     * The search view is kept only so unbind can remove its click listener.
     */
    private View view2131689882;

    @UiThread
    public ClassifyFgt_ViewBinding(final ClassifyFgt target, View source) {
        this.target = target;

        target.vStateBg = Utils.findRequiredView(source, R.id.mine_state_bg, "field 'vStateBg'");
        target.mMeunList = Utils.findRequiredViewAsType(source, R.id.classify_meun_list, "field 'mMeunList'", ListView.class);
        target.mCommList = Utils.findRequiredViewAsType(source, R.id.classify_comm_list, "field 'mCommList'", SwipeToLoadRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.find_search, "method 'onViewClicked'");
        view2131689882 = view;
        // DebouncingOnClickListener ignores clicks that arrive while it is still handling an
        // earlier one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyFgt target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vStateBg = null;
        target.mMeunList = null;
        target.mCommList = null;

        // The listener is removed before the reference is cleared, so the search view no longer
        // calls into the unbound fragment.
        view2131689882.setOnClickListener(null);
        view2131689882 = null;
    }
}
