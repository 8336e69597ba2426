/*
 * Binds PaySucceed's title and state texts and sends taps on the see-order and continue views to
 * onViewClicked. Those two views have no field on the activity; they are kept here only so unbind
 * can remove their listeners.
 */
package com.milatec.roundfruit.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

/**
 * Binds PaySucceed's texts; see-order and continue go to onViewClicked.
 */
public class PaySucceed_ViewBinding implements Unbinder {
  private PaySucceed target;

  private View succeedSeeOrderView;

  private View succeedNextView;

  @UiThread
  public PaySucceed_ViewBinding(PaySucceed target) {
    // Searches the activity's whole window, its decor view, for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySucceed_ViewBinding(final PaySucceed target, View source) {
    this.target = target;

    View view;
    target.vTvTitle = Utils.findRequiredViewAsType(source, R.id.pay_succeed_title, "field 'vTvTitle'", TextView.class);
    target.vTvState = Utils.findRequiredViewAsType(source, R.id.pay_succeed_state, "field 'vTvState'", TextView.class);
    // The lookup is still required: a layout without this id throws here and names the method it
    // was wanted for.
    view = Utils.findRequiredView(source, R.id.succeed_seeOrder, "method 'onViewClicked'");
    succeedSeeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.succeed_next, "method 'onViewClicked'");
    succeedNextView = view;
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
    PaySucceed target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTvTitle = null;
    target.vTvState = null;

    // Removing the listeners drops their hold on the activity.
    succeedSeeOrderView.setOnClickListener(null);
    succeedSeeOrderView = null;
    succeedNextView.setOnClickListener(null);
    succeedNextView = null;
  }
}
