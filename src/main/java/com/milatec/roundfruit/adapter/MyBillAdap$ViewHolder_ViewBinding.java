/*
 * Connects a MyBillAdap.ViewHolder to its row view. The constructor finds the name, time and
 * number text views by their integral_tv ids and stores them in the holder, and unbind sets them
 * back to null. A missing id or a wrong view class throws during lookup. A second unbind throws
 * because the target is already cleared.
 */
package com.milatec.roundfruit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class MyBillAdap$ViewHolder_ViewBinding implements Unbinder {
  private MyBillAdap.ViewHolder target;

  @UiThread
  public MyBillAdap$ViewHolder_ViewBinding(MyBillAdap.ViewHolder target, View source) {
    this.target = target;

    target.vTvName = Utils.findRequiredViewAsType(source, R.id.integral_tv_name, "field 'vTvName'", TextView.class);
    target.vTvTime = Utils.findRequiredViewAsType(source, R.id.integral_tv_time, "field 'vTvTime'", TextView.class);
    target.vTvNumber = Utils.findRequiredViewAsType(source, R.id.integral_tv_number, "field 'vTvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillAdap.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTvName = null;
    target.vTvTime = null;
    target.vTvNumber = null;
  }
}
