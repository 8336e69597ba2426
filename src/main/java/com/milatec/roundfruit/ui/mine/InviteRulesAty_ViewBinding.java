/*
 * Binds and releases InviteRulesAty's WebView field. Construction finds R.id.webwiew under the
 * given root, by default the window's decor view, and unbind nulls the field. A second unbind
 * throws, because target is cleared first.
 */
package com.milatec.roundfruit.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class InviteRulesAty_ViewBinding implements Unbinder {
  private InviteRulesAty target;

  @UiThread
  public InviteRulesAty_ViewBinding(InviteRulesAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRulesAty_ViewBinding(InviteRulesAty target, View source) {
    this.target = target;

    // Throws, naming field 'webwiew', if the root lacks the id or the view found is not a WebView.
    target.webwiew = Utils.findRequiredViewAsType(source, R.id.webwiew, "field 'webwiew'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRulesAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webwiew = null;
  }
}
