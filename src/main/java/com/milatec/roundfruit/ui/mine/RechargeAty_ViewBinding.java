/*
 * Connects RechargeAty to its layout. The amounts RecyclerView, the amount EditText and the next
 * button are found by id and stored on the activity. The button calls onViewClicked through a
 * debouncing click listener. unbind clears the three fields and the listener, and throws if called
 * twice.
 */
package com.milatec.roundfruit.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.roundfruit.R;

public class RechargeAty_ViewBinding implements Unbinder {
  private RechargeAty target;

  /**
   * Held so unbind can remove the listener after target.vFbtnNext has been nulled.
   */
  private View vRechargeFbtnNext;

  @UiThread
  public RechargeAty_ViewBinding(RechargeAty target) {
    // The decor view covers the whole window, so every bound id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeAty_ViewBinding(final RechargeAty target, View source) {
    this.target = target;

    View view;
    target.vSwipeList = Utils.findRequiredViewAsType(source, R.id.vswipe_list, "field 'vSwipeList'", RecyclerView.class);
    target.vEditPrice = Utils.findRequiredViewAsType(source, R.id.recharge_vedit_price, "field 'vEditPrice'", EditText.class);
    // A missing next button fails here, with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.recharge_fbtn_next, "field 'vFbtnNext' and method 'onViewClicked'");
    target.vFbtnNext = Utils.castView(view, R.id.recharge_fbtn_next, "field 'vFbtnNext'", FButton.class);
    vRechargeFbtnNext = view;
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
    RechargeAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.vSwipeList = null;
    target.vEditPrice = null;
    target.vFbtnNext = null;

    vRechargeFbtnNext.setOnClickListener(null);
    vRechargeFbtnNext = null;
  }
}
