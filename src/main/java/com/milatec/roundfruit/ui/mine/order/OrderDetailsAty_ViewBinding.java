/*
 * Connects the views of an OrderDetailsAty layout to the activity's fields and sends clicks on
 * three of those views to its onViewClicked method, then undoes all of it in unbind. The
 * constructor looks up each view by id under a root view and stores it in the matching target
 * field. If an id is missing or has the wrong type, ButterKnife's Utils throws an error that
 * quotes the description string. The three clickable views are also kept in this binding's own
 * fields so that unbind can detach their listeners. unbind may run only once, because the first
 * call clears target.
 */
package com.milatec.roundfruit.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.linearlistview.LinearListView;

import com.milatec.roundfruit.R;

public class OrderDetailsAty_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is the sign that the bindings are already cleared.
     */
    private OrderDetailsAty target;
    /**
     * viewCancel, viewAffirm and viewSend keep the views whose click listeners unbind has to
     * remove; viewSend has no matching field on the target.
     */
    private View viewCancel;
    private View viewAffirm;
    private View viewSend;

    @UiThread
    public OrderDetailsAty_ViewBinding(OrderDetailsAty target) {
        // Searches the whole window from its decor view, so the activity's layout must already be
        // set; otherwise the required lookups fail and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsAty_ViewBinding(final OrderDetailsAty target, View source) {
        this.target = target;

        // The quoted string only describes the binding in the error message when the view is
        // missing or of the wrong type.
        target.vLinearListView = Utils.findRequiredViewAsType(source, R.id.linearListView, "field 'vLinearListView'", LinearListView.class);
        target.vTvAdrName = Utils.findRequiredViewAsType(source, R.id.suborder_tv_adrName, "field 'vTvAdrName'", TextView.class);
        target.vTvAdrPhone = Utils.findRequiredViewAsType(source, R.id.suborder_tv_adrPhone, "field 'vTvAdrPhone'", TextView.class);
        target.vTvAdrAddress = Utils.findRequiredViewAsType(source, R.id.suborder_tv_adrAddress, "field 'vTvAdrAddress'", TextView.class);
        target.vTvSendName = Utils.findRequiredViewAsType(source, R.id.order_details_tv_send_name, "field 'vTvSendName'", TextView.class);
        target.vLinearSendLayout = Utils.findRequiredViewAsType(source, R.id.order_details_linear_send_layout, "field 'vLinearSendLayout'", LinearLayout.class);
        target.vTvPayState = Utils.findRequiredViewAsType(source, R.id.order_details_tv_payState, "field 'vTvPayState'", TextView.class);
        target.vTvOrderSn = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_sn, "field 'vTvOrderSn'", TextView.class);
        target.vTvSendTime = Utils.findRequiredViewAsType(source, R.id.order_details_tv_send_tiem, "field 'vTvSendTime'", TextView.class);
        target.vTvOrderState = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_state, "field 'vTvOrderState'", TextView.class);
        target.vEditRemark = Utils.findRequiredViewAsType(source, R.id.order_details_tv_edit_remark, "field 'vEditRemark'", TextView.class);
        target.vTvAllPrice = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_allPrice, "field 'vTvAllPrice'", TextView.class);
        target.vTvCouponPrice = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_couponPrice, "field 'vTvCouponPrice'", TextView.class);
        target.vTvSendPrice = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_sendPrice, "field 'vTvSendPrice'", TextView.class);
        target.vTvPayPrice = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_payPrice, "field 'vTvPayPrice'", TextView.class);
        target.vTvBackPrice = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_backPrice, "field 'vTvBackPrice'", TextView.class);
        target.vTvCreaterTime = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_create_time, "field 'vTvCreaterTime'", TextView.class);
        // Found first as a plain View because the same view fills a field and receives clicks; the
        // description names both uses.
        View view = Utils.findRequiredView(source, R.id.vfbtn_cancel, "field 'vFbtnCancel' and method 'onViewClicked'");
        target.vFbtnCancel = Utils.castView(view, R.id.vfbtn_cancel, "field 'vFbtnCancel'", TextView.class);
        viewCancel = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the
        // pending one has been handled, so quick double taps do not act twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same method and pass the clicked view, which is the
                // only thing that tells the sources apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vfbtn_affirm, "field 'vFbtnAffirm' and method 'onViewClicked'");
        // Unlike the cancel view, which is cast to TextView, this one is cast to FButton, so the
        // layout must declare that type for this id.
        target.vFbtnAffirm = Utils.castView(view, R.id.vfbtn_affirm, "field 'vFbtnAffirm'", FButton.class);
        viewAffirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vFbtnLayout = Utils.findRequiredViewAsType(source, R.id.vfbtn_layout, "field 'vFbtnLayout'", LinearLayout.class);
        target.address_next = Utils.findRequiredViewAsType(source, R.id.address_next, "field 'address_next'", ImageView.class);
        // Bound only for its click; no field on the target receives this view.
        view = Utils.findRequiredView(source, R.id.order_details_linear_send, "method 'onViewClicked'");
        viewSend = view;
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
        // The field is read into a local and cleared before any other work, so a second call fails
        // at the null check instead of running again.
        OrderDetailsAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the target's view references stops the activity from holding views after
        // unbinding.
        target.vLinearListView = null;
        target.vTvAdrName = null;
        target.vTvAdrPhone = null;
        target.vTvAdrAddress = null;
        target.vTvSendName = null;
        target.vLinearSendLayout = null;
        target.vTvPayState = null;
        target.vTvOrderSn = null;
        target.vTvSendTime = null;
        target.vTvOrderState = null;
        target.vEditRemark = null;
        target.vTvAllPrice = null;
        target.vTvCouponPrice = null;
        target.vTvSendPrice = null;
        target.vTvPayPrice = null;
        target.vTvBackPrice = null;
        target.vTvCreaterTime = null;
        target.vFbtnCancel = null;
        target.vFbtnAffirm = null;
        target.vFbtnLayout = null;
        target.address_next = null;

        // Removing the listeners matters because each anonymous listener captures the target
        // activity and would keep it reachable through the view.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewAffirm.setOnClickListener(null);
        viewAffirm = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
    }
}
