/*
 * Binds MapAty's search field, map view, centre pin, address list and empty view from its layout,
 * and clears them in unbind. Each lookup finds the view by id and casts it to the field's type,
 * and the quoted field name goes into the error that a missing view raises.
 */
package com.milatec.roundfruit.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.baidu.mapapi.map.MapView;
import com.milatec.roundfruit.R;

public class MapAty_ViewBinding implements Unbinder {
  private MapAty target;

  @UiThread
  public MapAty_ViewBinding(MapAty target) {
    // With no source view given, it searches the activity's whole window, starting at the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapAty_ViewBinding(MapAty target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.map_etxt_search, "field 'search'", EditText.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.map_mapv_baidu, "field 'mapview'", MapView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.map_iv_center, "field 'center'", ImageView.class);
    target.mapaddress = Utils.findRequiredViewAsType(source, R.id.map_lv_mapaddress, "field 'mapaddress'", ListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DrawableTopCenterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.search = null;
    target.mapview = null;
    target.center = null;
    target.mapaddress = null;
    target.empty = null;
  }
}
