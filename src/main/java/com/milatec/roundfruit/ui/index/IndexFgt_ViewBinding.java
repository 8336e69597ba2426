/*
 * Fills IndexFgt's view fields from the inflated layout and sends clicks on the city and search
 * views to its onViewClicked; unbind reverses this and may run only once. Each required lookup
 * throws, naming the field or method, when its view is missing from the layout.
 */
package com.milatec.roundfruit.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.roundfruit.R;

/**
 * Binds IndexFgt's views in the fragment's inflated view; the city and search views open their screens.
 */
public class IndexFgt_ViewBinding implements Unbinder {
  private IndexFgt target;

  private View tvCityView;

  private View indexSearchView;

  @UiThread
  public IndexFgt_ViewBinding(final IndexFgt target, View source) {
    this.target = target;

    View view;
    target.vStateBg = Utils.findRequiredView(source, R.id.mine_state_bg, "field 'vStateBg'");
    target.mList = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'mList'", SwipeToLoadRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.index_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.index_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_search, "method 'onViewClicked'");
    indexSearchView = view;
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
    IndexFgt target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStateBg = null;
    target.mList = null;
    target.tvCity = null;

    // Listeners are removed so the views stop holding the fragment once unbound.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    indexSearchView.setOnClickListener(null);
    indexSearchView = null;
  }
}
