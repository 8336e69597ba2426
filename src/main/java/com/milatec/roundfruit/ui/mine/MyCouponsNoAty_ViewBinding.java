/*
 * Connects MyCouponsNoAty to its layout. It finds the swipe list and the empty view by id and
 * stores them in the activity's fields, and makes the coupons_fbtn_inc view call onViewClicked
 * through a debouncing click listener. unbind reverses this once by clearing the fields and the
 * listener; a second call throws.
 */
package com.milatec.roundfruit.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.roundfruit.R;

public class MyCouponsNoAty_ViewBinding implements Unbinder {
  private MyCouponsNoAty target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View vCouponsFbtnInc;

  @UiThread
  public MyCouponsNoAty_ViewBinding(MyCouponsNoAty target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponsNoAty_ViewBinding(final MyCouponsNoAty target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, with the quoted field name in the message.
    target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.swipe_list, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.coupons_fbtn_inc, "method 'onViewClicked'");
    vCouponsFbtnInc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsNoAty target = this.target;
    // target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSwipeList = null;
    target.empty = null;

    vCouponsFbtnInc.setOnClickListener(null);
    vCouponsFbtnInc = null;
  }
}
