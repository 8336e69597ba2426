/*
 * Fills SettingPswAty's two password fields and its confirm button from the view tree, and clears
 * them again on unbind so the activity no longer holds its views.
 */
package com.milatec.roundfruit.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.roundfruit.R;

public class SettingPswAty_ViewBinding implements Unbinder {
  private SettingPswAty target;

  @UiThread
  public SettingPswAty_ViewBinding(SettingPswAty target) {
    // Without an explicit root, the search starts at the activity window's decor view, so the
    // whole content is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPswAty_ViewBinding(SettingPswAty target, View source) {
    this.target = target;

    target.vEditPsd = Utils.findRequiredViewAsType(source, R.id.vedit_psd, "field 'vEditPsd'", EditText.class);
    target.vEditNewPsd = Utils.findRequiredViewAsType(source, R.id.vedit_newpsd, "field 'vEditNewPsd'", EditText.class);
    target.vFbtnConfirman = Utils.findRequiredViewAsType(source, R.id.fbtn_confirman, "field 'vFbtnConfirman'", FButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPswAty target = this.target;
    // Unbinding twice is an error: target is set to null first, so a second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEditPsd = null;
    target.vEditNewPsd = null;
    target.vFbtnConfirman = null;
  }
}
