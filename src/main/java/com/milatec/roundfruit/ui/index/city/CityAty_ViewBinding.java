/*
 * Binds CityAty's view fields to the layout's views by id and sends clicks on both menu icons to
 * CityAty.onViewClicked. Construction fills every field and listener. unbind clears them, and a
 * second call throws. It keeps the two clicked views so their listeners can be removed later.
 */
package com.milatec.roundfruit.ui.index.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.linearlistview.LinearListView;

import com.milatec.roundfruit.R;

public class CityAty_ViewBinding implements Unbinder {
  private CityAty target;

  private View icMenuBackView;

  private View icMenuRightView;

  @UiThread
  public CityAty_ViewBinding(CityAty target) {
    // With no source given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityAty_ViewBinding(final CityAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change shows up at bind time.
    target.vTvLoad = Utils.findRequiredViewAsType(source, R.id.city_tv_load, "field 'vTvLoad'", TextView.class);
    target.vMayaddress = Utils.findRequiredViewAsType(source, R.id.city_mayaddress, "field 'vMayaddress'", TextView.class);
    target.vMayaddressList = Utils.findRequiredViewAsType(source, R.id.city_mayaddressList, "field 'vMayaddressList'", LinearListView.class);
    target.vNearby = Utils.findRequiredViewAsType(source, R.id.city_nearby, "field 'vNearby'", TextView.class);
    target.vNearbyList = Utils.findRequiredViewAsType(source, R.id.city_nearbyList, "field 'vNearbyList'", LinearListView.class);
    view = Utils.findRequiredView(source, R.id.ic_menu_back, "field 'icMenuBack' and method 'onViewClicked'");
    target.icMenuBack = Utils.castView(view, R.id.ic_menu_back, "field 'icMenuBack'", ImageView.class);
    icMenuBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_menu_right, "field 'icMenuRight' and method 'onViewClicked'");
    target.icMenuRight = Utils.castView(view, R.id.ic_menu_right, "field 'icMenuRight'", TextView.class);
    icMenuRightView = view;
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
    CityAty target = this.target;
    // Clearing target first means any later unbind fails with this exception instead of touching
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTvLoad = null;
    target.vMayaddress = null;
    target.vMayaddressList = null;
    target.vNearby = null;
    target.vNearbyList = null;
    target.icMenuBack = null;
    target.icMenuRight = null;

    // Removing the listeners stops the views from holding the anonymous listener that references
    // target.
    icMenuBackView.setOnClickListener(null);
    icMenuBackView = null;
    icMenuRightView.setOnClickListener(null);
    icMenuRightView = null;
  }
}
