/*
 * Copies RegisterAty's phone and code inputs, two labels and the next button into the activity's
 * fields at construction, and clears them again in unbind. The back, forget and next views each
 * get a debouncing listener that forwards the clicked view to target.onViewClicked, which must
 * tell them apart by id. The clickable views are also kept in fields of this binding, so unbind
 * can detach their listeners after the activity's fields are nulled.
 */
package com.milatec.roundfruit.ui.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.roundfruit.R;

/**
 * Binds RegisterAty's inputs and buttons; back, get-code and next go to onViewClicked.
 */
public class RegisterAty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it first so a second unbind throws.
   */
  private RegisterAty target;

  private View registerBackView;

  private View vTvForgetView;

  private View registerNextView;

  @UiThread
  public RegisterAty_ViewBinding(RegisterAty target) {
    // Binds under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAty_ViewBinding(final RegisterAty target, View source) {
    this.target = target;

    View view;
    target.vEditPhone = Utils.findRequiredViewAsType(source, R.id.vedit_phone, "field 'vEditPhone'", EditText.class);
    target.vEditCode = Utils.findRequiredViewAsType(source, R.id.vedit_code, "field 'vEditCode'", EditText.class);
    // findRequiredView throws if register_next is missing, naming the field and method from this
    // description; castView throws if it is not an FButton.
    view = Utils.findRequiredView(source, R.id.register_next, "field 'registerNext' and method 'onViewClicked'");
    target.registerNext = Utils.castView(view, R.id.register_next, "field 'registerNext'", FButton.class);
    registerNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_forget, "field 'vTvForget' and method 'onViewClicked'");
    target.vTvForget = Utils.castView(view, R.id.register_forget, "field 'vTvForget'", TextView.class);
    vTvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vRegister = Utils.findRequiredViewAsType(source, R.id.register_register, "field 'vRegister'", TextView.class);
    // The back view gets a click handler only, with no activity field.
    view = Utils.findRequiredView(source, R.id.register_back, "method 'onViewClicked'");
    registerBackView = view;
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
    RegisterAty target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEditPhone = null;
    target.vEditCode = null;
    target.registerNext = null;
    target.vTvForget = null;
    target.vRegister = null;

    // Removing the listeners drops the anonymous classes that refer to the activity.
    registerBackView.setOnClickListener(null);
    registerBackView = null;
    vTvForgetView.setOnClickListener(null);
    vTvForgetView = null;
    registerNextView.setOnClickListener(null);
    registerNextView = null;
  }
}
