/*
 * Assigns MyBillAty's swipe list and empty label from the given root view and nulls them in
 * unbind; no click handlers are bound.
 */
package com.milatec.roundfruit.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.roundfruit.R;

/**
 * Binds MyBillAty's list and empty label.
 */
public class MyBillAty_ViewBinding implements Unbinder {
  private MyBillAty target;

  @UiThread
  public MyBillAty_ViewBinding(MyBillAty target) {
    // Binds under the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillAty_ViewBinding(final MyBillAty target, View source) {
    this.target = target;

    target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.swipe_list, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillAty target = this.target;
    // Throws on a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSwipeList = null;
    target.empty = null;
  }
}
