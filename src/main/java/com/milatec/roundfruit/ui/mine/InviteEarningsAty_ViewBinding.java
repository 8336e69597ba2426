/*
 * Looks up InviteEarningsAty's total-earnings text, swipe list and empty label under the given
 * view and assigns them to the activity's fields; unbind nulls them again. No click handlers are
 * attached, so there are no view references of its own to release.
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
 * Binds InviteEarningsAty's total, list and empty label.
 */
public class InviteEarningsAty_ViewBinding implements Unbinder {
  private InviteEarningsAty target;

  @UiThread
  public InviteEarningsAty_ViewBinding(InviteEarningsAty target) {
    // Uses the decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteEarningsAty_ViewBinding(final InviteEarningsAty target, View source) {
    this.target = target;

    target.allPrice = Utils.findRequiredViewAsType(source, R.id.earning_allPrice, "field 'allPrice'", TextView.class);
    target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.vswipe_list, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteEarningsAty target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allPrice = null;
    target.vSwipeList = null;
    target.empty = null;
  }
}
