/*
 * Binds the name, time and amount TextViews of an EarningAdap.ViewHolder by id and clears them on
 * unbind, which may be called only once.
 */
package com.milatec.roundfruit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class EarningAdap$ViewHolder_ViewBinding implements Unbinder {
  private EarningAdap.ViewHolder target;

  @UiThread
  public EarningAdap$ViewHolder_ViewBinding(EarningAdap.ViewHolder target, View source) {
    this.target = target;

    // Throws if source has no view with this id or if that view is not a TextView.
    target.vTvName = Utils.findRequiredViewAsType(source, R.id.integral_tv_name, "field 'vTvName'", TextView.class);
    target.vTvTime = Utils.findRequiredViewAsType(source, R.id.integral_tv_time, "field 'vTvTime'", TextView.class);
    target.vTvNumber = Utils.findRequiredViewAsType(source, R.id.integral_tv_number, "field 'vTvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningAdap.ViewHolder target = this.target;
    // The first unbind nulled target, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTvName = null;
    target.vTvTime = null;
    target.vTvNumber = null;
  }
}
