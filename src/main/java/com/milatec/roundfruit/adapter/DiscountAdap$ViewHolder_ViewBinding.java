/*
 * Binds the four activity-row views of a DiscountAdap.ViewHolder by id and nulls them on unbind,
 * which may run only once.
 */
package com.milatec.roundfruit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class DiscountAdap$ViewHolder_ViewBinding implements Unbinder {
  private DiscountAdap.ViewHolder target;

  @UiThread
  public DiscountAdap$ViewHolder_ViewBinding(DiscountAdap.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not the requested type, and names
    // the field in the message.
    target.actName = Utils.findRequiredViewAsType(source, R.id.act_name, "field 'actName'", TextView.class);
    target.actTime = Utils.findRequiredViewAsType(source, R.id.act_time, "field 'actTime'", TextView.class);
    target.actContent = Utils.findRequiredViewAsType(source, R.id.act_content, "field 'actContent'", TextView.class);
    target.actImg = Utils.findRequiredViewAsType(source, R.id.act_img, "field 'actImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountAdap.ViewHolder target = this.target;
    // Guards against a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actName = null;
    target.actTime = null;
    target.actContent = null;
    target.actImg = null;
  }
}
