/*
 * Binds MyCouponsAty's swipe list and empty layout by id and wires the coupons_fbtn_inc view to
 * call onViewClicked(). The clicked view is kept in a field so that unbind() can remove its
 * listener as well as clear the activity's fields. A second unbind() throws IllegalStateException.
 */
package com.milatec.roundfruit.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.roundfruit.R;

public class MyCouponsAty_ViewBinding implements Unbinder {
    private MyCouponsAty target;

    /**
     * Kept only so that unbind() can detach the click listener.
     */
    private View viewCouponsFbtnInc;

    @UiThread
    public MyCouponsAty_ViewBinding(MyCouponsAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCouponsAty_ViewBinding(final MyCouponsAty target, View source) {
        this.target = target;

        View view;
        target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.swipe_list, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.coupons_fbtn_inc, "method 'onViewClicked'");
        viewCouponsFbtnInc = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the previous one has
        // been handled, so a fast double tap calls onViewClicked() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponsAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vSwipeList = null;
        target.empty = null;

        // Removing the listener also drops its reference to the captured target activity.
        viewCouponsFbtnInc.setOnClickListener(null);
        viewCouponsFbtnInc = null;
    }
}
