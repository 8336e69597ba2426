/*
 * Wires a RechargePayAty to its layout. It finds the balance and total text views, two radio
 * buttons and two dividers, and stores them in the activity's fields. It routes checked-change
 * events from four radio buttons, and clicks on the pay button, to the activity's handlers. Each
 * view that carries a listener is also kept in a field here, so unbind can detach the listeners
 * before clearing the activity's fields. The one-argument constructor binds against the activity
 * window's decor view.
 */
package com.milatec.roundfruit.ui.mine.recharge.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class RechargePayAty_ViewBinding implements Unbinder {
  private RechargePayAty target;

  /**
   * Views that hold listeners installed here; unbind needs them to remove those listeners,
   * including from the two radio buttons that have no field in the activity.
   */
  private View balpayView;
  private View deliveryView;
  private View wxpayView;
  private View alipayView;
  private View payView;

  @UiThread
  public RechargePayAty_ViewBinding(RechargePayAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePayAty_ViewBinding(final RechargePayAty target, View source) {
    this.target = target;

    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.pay_balance, "field 'tvBalance'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.pay_total, "field 'tvTotal'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing under source; the description names the field
    // and method that needed it, for the error message.
    view = Utils.findRequiredView(source, R.id.pay_balpay, "field 'payBalpay' and method 'onCheckedChanged'");
    target.payBalpay = Utils.castView(view, R.id.pay_balpay, "field 'payBalpay'", RadioButton.class);
    balpayView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_cash_on_delivery, "field 'delivery' and method 'onCheckedChanged'");
    target.delivery = Utils.castView(view, R.id.pay_cash_on_delivery, "field 'delivery'", RadioButton.class);
    deliveryView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    // pay_wxpay and pay_alipay have no activity field, so only the listener is attached and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.pay_wxpay, "method 'onCheckedChanged'");
    wxpayView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_alipay, "method 'onCheckedChanged'");
    alipayView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onClick'");
    payView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap is less likely to call onClick, and so start a payment request, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePayAty target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvTotal = null;
    target.payBalpay = null;
    target.delivery = null;
    target.divider = null;
    target.divider1 = null;

    ((CompoundButton) balpayView).setOnCheckedChangeListener(null);
    balpayView = null;
    ((CompoundButton) deliveryView).setOnCheckedChangeListener(null);
    deliveryView = null;
    ((CompoundButton) wxpayView).setOnCheckedChangeListener(null);
    wxpayView = null;
    ((CompoundButton) alipayView).setOnCheckedChangeListener(null);
    alipayView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
