/*
 * Connects a product-grid cell's ViewHolder to its three views: the constructor finds the
 * clickable cell layout, the icon ImageView and the name TextView in the inflated cell and writes
 * them into the holder's package-visible fields. unbind nulls those three fields and the stored
 * target.
 */
package com.milatec.roundfruit.ui.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class ClassifyFgt$MyCommAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassifyFgt.MyCommAdapter.ViewHolder target;

  @UiThread
  public ClassifyFgt$MyCommAdapter$ViewHolder_ViewBinding(ClassifyFgt.MyCommAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.linlayComm = Utils.findRequiredViewAsType(source, R.id.list_classify_comm, "field 'linlayComm'", LinearLayout.class);
    target.vClassifyCommImg = Utils.findRequiredViewAsType(source, R.id.list_classify_comm_img, "field 'vClassifyCommImg'", ImageView.class);
    target.vClassifyCommName = Utils.findRequiredViewAsType(source, R.id.list_classify_comm_name, "field 'vClassifyCommName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFgt.MyCommAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call stops at the check above
    // instead of clearing twice.
    this.target = null;

    target.linlayComm = null;
    target.vClassifyCommImg = null;
    target.vClassifyCommName = null;
  }
}
