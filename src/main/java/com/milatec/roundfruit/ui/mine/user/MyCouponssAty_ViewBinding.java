/*
 * Binds MyCouponssAty's swipe list and empty-state layout to their views, and clears them again on
 * unbind. Views are found by id under a root view and cast to the field types.
 */
package com.milatec.roundfruit.ui.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.roundfruit.R;

public class MyCouponssAty_ViewBinding implements Unbinder {
  private MyCouponssAty target;

  @UiThread
  public MyCouponssAty_ViewBinding(MyCouponssAty target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponssAty_ViewBinding(MyCouponssAty target, View source) {
    this.target = target;

    target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.swipe_list, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponssAty target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSwipeList = null;
    target.empty = null;
  }
}
