/*
 * Binds RevisePsdAty's change-password form (old, new and repeated password plus a confirm button)
 * to its layout. The constructor fills the activity's fields and attaches a click listener. unbind
 * must be called exactly once afterwards: it nulls those same fields and removes the listener.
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

public class RevisePsdAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings are already gone.
   */
  private RevisePsdAty target;

  /**
   * Holds the confirm button so its listener can be removed later.
   */
  private View view2131689835;

  @UiThread
  public RevisePsdAty_ViewBinding(RevisePsdAty target) {
    // Uses the decor view as the root, so this must run after the activity's layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevisePsdAty_ViewBinding(final RevisePsdAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is absent from the layout
    // or has the wrong type.
    target.vEdtRevisePsdOldPsd = Utils.findRequiredViewAsType(source, R.id.revise_psd_old_psd, "field 'vEdtRevisePsdOldPsd'", EditText.class);
    target.vEdtRevisePsdNewpsd = Utils.findRequiredViewAsType(source, R.id.revise_psd_newpsd, "field 'vEdtRevisePsdNewpsd'", EditText.class);
    target.vEdtRevisePsdRenewpsd = Utils.findRequiredViewAsType(source, R.id.revise_psd_renewpsd, "field 'vEdtRevisePsdRenewpsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.revise_psd_sure, "field 'vEdtRevisePsdSure', method 'onClick', and method 'onViewClicked'");
    target.vEdtRevisePsdSure = Utils.castView(view, R.id.revise_psd_sure, "field 'vEdtRevisePsdSure'", FButton.class);
    view2131689835 = view;
    // Repeated quick taps are dropped. An accepted tap calls onClick and then onViewClicked with
    // the same view.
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
    RevisePsdAty target = this.target;
    // Guards against a double unbind before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEdtRevisePsdOldPsd = null;
    target.vEdtRevisePsdNewpsd = null;
    target.vEdtRevisePsdRenewpsd = null;
    target.vEdtRevisePsdSure = null;

    view2131689835.setOnClickListener(null);
    view2131689835 = null;
  }
}
