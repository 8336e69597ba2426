/*
 * Connects ForgetPswAty to its layout. It looks up the get-code label and the two input fields,
 * and routes clicks on the get-code label and the next button to the single onViewClicked method.
 * On unbind it detaches those listeners and clears every reference it set.
 */
package com.milatec.roundfruit.ui.login.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class ForgetPswAty_ViewBinding implements Unbinder {
  private ForgetPswAty target;

  /**
   * These two views are held so unbind can clear their click listeners; the next button has no
   * activity field of its own.
   */
  private View viewForgetGetCode;

  private View viewForgetNext;

  @UiThread
  public ForgetPswAty_ViewBinding(ForgetPswAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswAty_ViewBinding(final ForgetPswAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.forget_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.forget_get_code, "field 'tvGetCode'", TextView.class);
    viewForgetGetCode = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so rapid taps do not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.vEditPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'vEditPhone'", EditText.class);
    target.vEditCode = Utils.findRequiredViewAsType(source, R.id.vedit_code, "field 'vEditCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_next, "method 'onViewClicked'");
    viewForgetNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPswAty target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCode = null;
    target.vEditPhone = null;
    target.vEditCode = null;

    viewForgetGetCode.setOnClickListener(null);
    viewForgetGetCode = null;
    viewForgetNext.setOnClickListener(null);
    viewForgetNext = null;
  }
}
