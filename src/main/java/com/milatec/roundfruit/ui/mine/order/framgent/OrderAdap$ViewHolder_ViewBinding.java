/*
 * Puts the three order-row text views of an OrderAdap.ViewHolder into that holder's fields,
 * looking each one up by id in the source view, and clears them again on unbind. The constructor
 * fills the fields and unbind empties them. unbind works once per binding.
 */
package com.milatec.roundfruit.ui.mine.order.framgent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class OrderAdap$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdap.ViewHolder target;

  @UiThread
  public OrderAdap$ViewHolder_ViewBinding(OrderAdap.ViewHolder target, View source) {
    this.target = target;

    target.vListOrderId = Utils.findRequiredViewAsType(source, R.id.order_list_order_id, "field 'vListOrderId'", TextView.class);
    target.vListState = Utils.findRequiredViewAsType(source, R.id.order_list_state, "field 'vListState'", TextView.class);
    target.vListPrice = Utils.findRequiredViewAsType(source, R.id.order_list_price, "field 'vListPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdap.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vListOrderId = null;
    target.vListState = null;
    target.vListPrice = null;
  }
}
