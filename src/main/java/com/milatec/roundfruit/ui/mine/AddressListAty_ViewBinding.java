/*
 * Assigns AddressListAty's swipe list and empty-state layout from the activity's views and clears
 * both on unbind. The one-argument constructor looks them up under the window's decor view, so it
 * must run after the layout is set. After unbind both fields are null.
 */
package com.milatec.roundfruit.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.roundfruit.R;

public class AddressListAty_ViewBinding implements Unbinder {
  private AddressListAty target;

  @UiThread
  public AddressListAty_ViewBinding(AddressListAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListAty_ViewBinding(AddressListAty target, View source) {
    this.target = target;

    // Throws, naming vSwipeList, if swipeToLoadRecyclerView_address is missing or is not a
    // SwipeToLoadRecyclerView.
    target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.swipeToLoadRecyclerView_address, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAty target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSwipeList = null;
    target.empty = null;
  }
}
