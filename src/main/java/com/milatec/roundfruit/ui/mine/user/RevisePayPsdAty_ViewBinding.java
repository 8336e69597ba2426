/*
 * Binds RevisePayPsdAty's new-password form to its layout. The constructor finds the two password
 * fields and the confirm button, stores them on the activity, and sends each button click to both
 * of its click handlers. unbind undoes this by clearing the fields and the listener.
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

public class RevisePayPsdAty_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. A second unbind sees null and throws.
   */
  private RevisePayPsdAty target;

  /**
   * Holds the confirm button so unbind can detach its listener.
   */
  private View view2131689835;

  @UiThread
  public RevisePayPsdAty_ViewBinding(RevisePayPsdAty target) {
    // Looks up views under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevisePayPsdAty_ViewBinding(final RevisePayPsdAty target, View source) {
    this.target = target;

    View view;
    target.vEdtRevisePsdNewpsd = Utils.findRequiredViewAsType(source, R.id.revise_psd_newpsd, "field 'vEdtRevisePsdNewpsd'", EditText.class);
    target.vEdtRevisePsdRenewpsd = Utils.findRequiredViewAsType(source, R.id.revise_psd_renewpsd, "field 'vEdtRevisePsdRenewpsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.revise_psd_sure, "field 'vEdtRevisePsdSure', method 'onClick', and method 'onViewClicked'");
    target.vEdtRevisePsdSure = Utils.castView(view, R.id.revise_psd_sure, "field 'vEdtRevisePsdSure'", FButton.class);
    view2131689835 = view;
    // The debouncing listener ignores a tap that arrives right after another. Each tap it accepts
    // runs onClick first, then onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RevisePayPsdAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEdtRevisePsdNewpsd = null;
    target.vEdtRevisePsdRenewpsd = null;
    target.vEdtRevisePsdSure = null;

    view2131689835.setOnClickListener(null);
    view2131689835 = null;
  }
}
