/*
 * Connects a menu row's ViewHolder to the views inside its inflated row: the constructor finds the
 * text view and the row layout and writes them into the holder, and unbind clears them again. The
 * constructor must run first, and unbind works once, because a second call finds the target
 * already cleared and throws IllegalStateException.
 */
package com.milatec.roundfruit.ui.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class ClassifyFgt$MenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassifyFgt.MenuAdapter.ViewHolder target;

  @UiThread
  public ClassifyFgt$MenuAdapter$ViewHolder_ViewBinding(ClassifyFgt.MenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if source holds no view with this
    // id.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.text, "field 'tvMenu'", TextView.class);
    target.linlayMenu = Utils.findRequiredViewAsType(source, R.id.list_classify_menu, "field 'linlayMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFgt.MenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
    target.linlayMenu = null;
  }
}
