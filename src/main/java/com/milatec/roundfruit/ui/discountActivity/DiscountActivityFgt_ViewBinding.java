/*
 * Binds DiscountActivityFgt's two views from its inflated layout into the fragment's fields, and
 * clears them again on unbind.
 */
package com.milatec.roundfruit.ui.discountActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.roundfruit.R;

public class DiscountActivityFgt_ViewBinding implements Unbinder {
    private DiscountActivityFgt target;

    @UiThread
    public DiscountActivityFgt_ViewBinding(DiscountActivityFgt target, View source) {
        this.target = target;
        // A missing id fails here with the quoted field name in the message; the second lookup
        // also checks the view's type.
        target.mineStateBg = Utils.findRequiredView(source, R.id.mine_state_bg, "field 'mineStateBg'");
        target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.swipe_list, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscountActivityFgt target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mineStateBg = null;
        target.vSwipeList = null;
    }
}
