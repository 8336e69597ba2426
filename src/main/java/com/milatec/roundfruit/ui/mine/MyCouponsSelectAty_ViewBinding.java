/*
 * Connects MyCouponsSelectAty to its layout. The swipe list, the no-coupon image and the OK button
 * are found by id and stored on the activity. Both buttons call the same onViewClicked and pass
 * the clicked view, so it can switch on the id. unbind runs once, clearing the three fields and
 * both listeners.
 */
package com.milatec.roundfruit.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.roundfruit.R;

public class MyCouponsSelectAty_ViewBinding implements Unbinder {
  private MyCouponsSelectAty target;

  /**
   * Each clickable view is also kept here, apart from the activity's fields, so unbind can still
   * remove its listener after those fields are nulled.
   */
  private View vCouponsFbtnNoCoupon;

  private View vCouponsFbtnOk;

  @UiThread
  public MyCouponsSelectAty_ViewBinding(MyCouponsSelectAty target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponsSelectAty_ViewBinding(final MyCouponsSelectAty target, View source) {
    this.target = target;

    View view;
    target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.swipe_list, "field 'vSwipeList'", SwipeToLoadRecyclerView.class);
    // One lookup serves both the field and the click handler, so the failure message names both.
    view = Utils.findRequiredView(source, R.id.coupons_fbtn_noCoupon, "field 'vFbtnNoCoupon' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored.
    target.vFbtnNoCoupon = Utils.castView(view, R.id.coupons_fbtn_noCoupon, "field 'vFbtnNoCoupon'", ImageView.class);
    vCouponsFbtnNoCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which lets onViewClicked tell the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupons_fbtn_Ok, "field 'vFbtnOk' and method 'onViewClicked'");
    target.vFbtnOk = Utils.castView(view, R.id.coupons_fbtn_Ok, "field 'vFbtnOk'", FButton.class);
    vCouponsFbtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsSelectAty target = this.target;
    // target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSwipeList = null;
    target.vFbtnNoCoupon = null;
    target.vFbtnOk = null;

    vCouponsFbtnNoCoupon.setOnClickListener(null);
    vCouponsFbtnNoCoupon = null;
    vCouponsFbtnOk.setOnClickListener(null);
    vCouponsFbtnOk = null;
  }
}
