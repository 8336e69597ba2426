/*
 * Injects ReviseNameAty's edit box and save button from the activity's decor view, and forwards
 * save clicks, debounced, to onViewClicked. unbind nulls both fields, removes the click listener
 * and throws if it is called a second time.
 */
package com.milatec.roundfruit.ui.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;

import com.milatec.roundfruit.R;

public class ReviseNameAty_ViewBinding implements Unbinder {
  private ReviseNameAty target;

  /**
   * The save button, kept here only so unbind can remove its listener.
   */
  private View view2131689832;

  @UiThread
  public ReviseNameAty_ViewBinding(ReviseNameAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviseNameAty_ViewBinding(final ReviseNameAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if revise_name is missing or is not an EditText.
    target.editText = Utils.findRequiredViewAsType(source, R.id.revise_name, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fbtn_save, "field 'fbtnSave' and method 'onViewClicked'");
    target.fbtnSave = Utils.castView(view, R.id.fbtn_save, "field 'fbtnSave'", FButton.class);
    view2131689832 = view;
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
    ReviseNameAty target = this.target;
    // A null target means unbind has already run, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.fbtnSave = null;

    view2131689832.setOnClickListener(null);
    view2131689832 = null;
  }
}
