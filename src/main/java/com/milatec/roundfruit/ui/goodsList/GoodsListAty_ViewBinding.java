/*
 * Binds a GoodsListAty's views and click handling from a layout root, and later releases them. The
 * constructor looks up each required view by id and casts it into the target's field. For the four
 * sort-header views it also keeps its own reference and attaches a debouncing listener that passes
 * the clicked view to target.onViewClicked. unbind may run only once after construction; it clears
 * the target's fields and the listeners.
 */
package com.milatec.roundfruit.ui.goodsList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.textview.DrawableRightCenterTextView;

import com.milatec.roundfruit.R;

public class GoodsListAty_ViewBinding implements Unbinder {
  private GoodsListAty target;

  /**
   * Kept separately from the target's fields so that unbind can still reach these views to remove
   * their listeners after those fields are nulled.
   */
  private View defaultClickView;
  private View salesClickView;
  private View evaluateClickView;
  private View priceClickView;

  @UiThread
  public GoodsListAty_ViewBinding(GoodsListAty target) {
    // The window's decor view is the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListAty_ViewBinding(final GoodsListAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.bh_goods_default_click, "field 'tvDefaultClick' and method 'onViewClicked'");
    target.tvDefaultClick = Utils.castView(view, R.id.bh_goods_default_click, "field 'tvDefaultClick'", TextView.class);
    defaultClickView = view;
    // All four headers share onViewClicked, so that method must tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bh_goods_sales_click, "field 'tvSalesClick' and method 'onViewClicked'");
    target.tvSalesClick = Utils.castView(view, R.id.bh_goods_sales_click, "field 'tvSalesClick'", TextView.class);
    salesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bh_goods_evaluate_click, "field 'tvEvaluateClick' and method 'onViewClicked'");
    target.tvEvaluateClick = Utils.castView(view, R.id.bh_goods_evaluate_click, "field 'tvEvaluateClick'", TextView.class);
    evaluateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bh_goods_price_click, "field 'tvPriceClick' and method 'onViewClicked'");
    // The price header is cast to DrawableRightCenterTextView, not plain TextView, and castView
    // throws if the view is another type.
    target.tvPriceClick = Utils.castView(view, R.id.bh_goods_price_click, "field 'tvPriceClick'", DrawableRightCenterTextView.class);
    priceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener, so unbind only has to null their fields.
    target.vDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'vDivider'", FrameLayout.class);
    target.mGoodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mGoodsList'", SwipeToLoadRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListAty target = this.target;
    // A second call fails here instead of dereferencing the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that the check above rejects any later call.
    this.target = null;

    target.tvDefaultClick = null;
    target.tvSalesClick = null;
    target.tvEvaluateClick = null;
    target.tvPriceClick = null;
    target.vDivider = null;
    target.mGoodsList = null;
    target.empty = null;

    // Each listener refers to the target, so removing it stops the view from keeping the activity
    // reachable.
    defaultClickView.setOnClickListener(null);
    defaultClickView = null;
    salesClickView.setOnClickListener(null);
    salesClickView = null;
    evaluateClickView.setOnClickListener(null);
    evaluateClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
  }
}
