/*
 * Connects RegisterPswAty's fields and click handling to views in its layout by resource ID, and
 * disconnects them again in unbind(). The register_next and register_back views both route clicks
 * into the activity's onViewClicked, which switches on the view ID. Those two views are kept in
 * fields so unbind() can remove their listeners after it has cleared the activity's fields.
 * Construction must happen after the layout is set, because every lookup is required and fails
 * when its ID is missing.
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

public class RegisterPswAty_ViewBinding implements Unbinder {
  private RegisterPswAty target;

  /**
   * Holds the register_back view so unbind() can detach its listener.
   */
  private View view2131689822;

  /**
   * Holds the register_next view so unbind() can detach its listener.
   */
  private View view2131689826;

  @UiThread
  public RegisterPswAty_ViewBinding(RegisterPswAty target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPswAty_ViewBinding(final RegisterPswAty target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field instead of leaving it null when the
    // ID is absent or of the wrong type.
    target.vEditPsd = Utils.findRequiredViewAsType(source, R.id.vedit_psd, "field 'vEditPsd'", EditText.class);
    target.vEditRePsd = Utils.findRequiredViewAsType(source, R.id.vedit_rePsd, "field 'vEditRePsd'", EditText.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // This view serves as both the bind field and a click source, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.register_next, "field 'bind' and method 'onViewClicked'");
    target.bind = Utils.castView(view, R.id.register_next, "field 'bind'", FButton.class);
    view2131689826 = view;
    // A debouncing listener drops a second tap that arrives before the first has been handled, so
    // a double tap sends a single register request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTvRegister = Utils.findRequiredViewAsType(source, R.id.register_tv_register, "field 'vTvRegister'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_back, "method 'onViewClicked'");
    view2131689822 = view;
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
    RegisterPswAty target = this.target;
    // A second call to unbind() throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEditPsd = null;
    target.vEditRePsd = null;
    target.divider = null;
    target.bind = null;
    target.vTvRegister = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view2131689826.setOnClickListener(null);
    view2131689826 = null;
    view2131689822.setOnClickListener(null);
    view2131689822 = null;
  }
}
