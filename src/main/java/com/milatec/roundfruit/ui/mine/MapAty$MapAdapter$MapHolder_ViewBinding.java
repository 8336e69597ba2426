/*
 * Binds the text view of one address row for MapAty's list adapter and releases it again. The
 * constructor fills the holder's field from the row view, and unbind clears it.
 */
package com.milatec.roundfruit.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class MapAty$MapAdapter$MapHolder_ViewBinding implements Unbinder {
  private MapAty.MapAdapter.MapHolder target;

  @UiThread
  public MapAty$MapAdapter$MapHolder_ViewBinding(MapAty.MapAdapter.MapHolder target,
      View source) {
    this.target = target;

    target.mapaddressTvName = Utils.findRequiredViewAsType(source, R.id.mapaddress_tv_name, "field 'mapaddressTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapAty.MapAdapter.MapHolder target = this.target;
    // Calling unbind a second time throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapaddressTvName = null;
  }
}
