/*
 * Connects ConfirmanOrderAty's annotated view fields to views found by id under a root view, and
 * routes clicks on five of them to its onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that root, and the two-argument one does the lookups. Each
 * required lookup throws if the id is absent or the view has the wrong type. unbind() nulls the
 * target's fields and removes the click listeners, and it works once; a second call throws
 * IllegalStateException.
 */
package com.milatec.roundfruit.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.linearlistview.LinearListView;

import com.milatec.roundfruit.R;

public class ConfirmanOrderAty_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeated unbind is detected.
     */
    private ConfirmanOrderAty target;

    /**
     * The five clickable views are held only so unbind() can remove their listeners.
     */
    private View view2131689923;
    private View view2131689922;
    private View view2131689661;
    private View view2131689663;
    private View view2131689671;

    @UiThread
    public ConfirmanOrderAty_ViewBinding(ConfirmanOrderAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmanOrderAty_ViewBinding(final ConfirmanOrderAty target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener: found once, cast to the
        // field's type, stored, then given a listener.
        View view;
        target.vTvAdrName = Utils.findRequiredViewAsType(source, R.id.suborder_tv_adrName, "field 'vTvAdrName'", TextView.class);
        target.vTvAdrPhone = Utils.findRequiredViewAsType(source, R.id.suborder_tv_adrPhone, "field 'vTvAdrPhone'", TextView.class);
        target.vTvAdrAddress = Utils.findRequiredViewAsType(source, R.id.suborder_tv_adrAddress, "field 'vTvAdrAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.address_data_layout, "field 'vAddressDataLayout' and method 'onViewClicked'");
        target.vAddressDataLayout = Utils.castView(view, R.id.address_data_layout, "field 'vAddressDataLayout'", LinearLayout.class);
        view2131689923 = view;
        // The listener forwards the clicked view to onViewClicked, which switches on its id. The
        // debouncing base class drops repeat clicks until it re-enables on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vTvAddAddress = Utils.findRequiredViewAsType(source, R.id.suborder_tv_add_address, "field 'vTvAddAddress'", TextView.class);
        // Bound to the same handler as the address data layout; the activity treats both ids
        // alike.
        view = Utils.findRequiredView(source, R.id.suborder_linear_adrLayout, "field 'vLinearAdrLayout' and method 'onViewClicked'");
        target.vLinearAdrLayout = Utils.castView(view, R.id.suborder_linear_adrLayout, "field 'vLinearAdrLayout'", LinearLayout.class);
        view2131689922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vTvTime = Utils.findRequiredViewAsType(source, R.id.order_tv_time, "field 'vTvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_linear_time, "field 'vLinearTime' and method 'onViewClicked'");
        target.vLinearTime = Utils.castView(view, R.id.order_linear_time, "field 'vLinearTime'", LinearLayout.class);
        view2131689661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_linear_coupons, "field 'vLinearCoupons' and method 'onViewClicked'");
        target.vLinearCoupons = Utils.castView(view, R.id.order_linear_coupons, "field 'vLinearCoupons'", LinearLayout.class);
        view2131689663 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views get a typed lookup and no listener.
        target.linearListView = Utils.findRequiredViewAsType(source, R.id.linearListView, "field 'linearListView'", LinearListView.class);
        target.vTvGooglsPrice = Utils.findRequiredViewAsType(source, R.id.order_tv_googlsPrice, "field 'vTvGooglsPrice'", TextView.class);
        target.vTvCouponsPrice = Utils.findRequiredViewAsType(source, R.id.order_tv_couponsPrice, "field 'vTvCouponsPrice'", TextView.class);
        target.vTvCouponsText = Utils.findRequiredViewAsType(source, R.id.order_tv_couponsText, "field 'vTvCouponsText'", TextView.class);
        target.vTvSendPrice = Utils.findRequiredViewAsType(source, R.id.order_tv_sendPrice, "field 'vTvSendPrice'", TextView.class);
        target.vEdtvNote = Utils.findRequiredViewAsType(source, R.id.order_edtv_note, "field 'vEdtvNote'", EditText.class);
        target.vTvAllPrice = Utils.findRequiredViewAsType(source, R.id.order_tv_allPrice, "field 'vTvAllPrice'", TextView.class);
        // The submit button is the fifth and last click source.
        view = Utils.findRequiredView(source, R.id.fbtn_confirman, "field 'fbtnConfirman' and method 'onViewClicked'");
        target.fbtnConfirman = Utils.castView(view, R.id.fbtn_confirman, "field 'fbtnConfirman'", Button.class);
        view2131689671 = view;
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
        ConfirmanOrderAty target = this.target;
        // Guards against a second unbind, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.vTvAdrName = null;
        target.vTvAdrPhone = null;
        target.vTvAdrAddress = null;
        target.vAddressDataLayout = null;
        target.vTvAddAddress = null;
        target.vLinearAdrLayout = null;
        target.vTvTime = null;
        target.vLinearTime = null;
        target.vLinearCoupons = null;
        target.linearListView = null;
        target.vTvGooglsPrice = null;
        target.vTvCouponsPrice = null;
        target.vTvCouponsText = null;
        target.vTvSendPrice = null;
        target.vEdtvNote = null;
        target.vTvAllPrice = null;
        target.fbtnConfirman = null;

        // Each stored view drops its listener, so clicks after unbinding no longer reach the
        // activity; the references are then released.
        view2131689923.setOnClickListener(null);
        view2131689923 = null;
        view2131689922.setOnClickListener(null);
        view2131689922 = null;
        view2131689661.setOnClickListener(null);
        view2131689661 = null;
        view2131689663.setOnClickListener(null);
        view2131689663 = null;
        view2131689671.setOnClickListener(null);
        view2131689671 = null;
    }
}
