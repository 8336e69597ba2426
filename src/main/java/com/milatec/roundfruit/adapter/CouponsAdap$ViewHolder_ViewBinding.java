/*
 * Binds the six coupon row views of a CouponsAdap.ViewHolder by id through ButterKnife and clears
 * them again on unbind. The constructor fills every field from the given row view; unbind may run
 * only once, after which the holder's view fields are null.
 */
package com.milatec.roundfruit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class CouponsAdap$ViewHolder_ViewBinding implements Unbinder {
  private CouponsAdap.ViewHolder target;

  @UiThread
  public CouponsAdap$ViewHolder_ViewBinding(CouponsAdap.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view has another
    // type; the quoted field name goes into that error message.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.coupons_tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceF = Utils.findRequiredViewAsType(source, R.id.coupons_tv_price_f, "field 'tvPriceF'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.coupons_tv_time, "field 'tvTime'", TextView.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.coupons_img_state, "field 'imgState'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.coupons_linear_layout, "field 'layout'", LinearLayout.class);
    target.coupons_get_re = Utils.findRequiredViewAsType(source, R.id.coupons_get_re, "field 'coupons_get_re'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsAdap.ViewHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvPriceF = null;
    target.tvTime = null;
    target.imgState = null;
    target.layout = null;
    target.coupons_get_re = null;
  }
}
