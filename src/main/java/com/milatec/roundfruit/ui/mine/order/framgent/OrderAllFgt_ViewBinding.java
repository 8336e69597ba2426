/*
 * Connects an OrderAllFgt to its layout by finding the swipe-to-load list and the empty-state
 * container under a given root view and storing them in the fragment's fields. Unbinding nulls
 * both fields again.
 */
package com.milatec.roundfruit.ui.mine.order.framgent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.roundfruit.R;

public class OrderAllFgt_ViewBinding implements Unbinder {
  private OrderAllFgt target;

  @UiThread
  public OrderAllFgt_ViewBinding(OrderAllFgt target, View source) {
    this.target = target;

    target.vSwipeOrderallListdata = Utils.findRequiredViewAsType(source, R.id.swipe_orderall_listdata, "field 'vSwipeOrderallListdata'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAllFgt target = this.target;
    // unbind may run only once; a second call throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSwipeOrderallListdata = null;
    target.empty = null;
  }
}
