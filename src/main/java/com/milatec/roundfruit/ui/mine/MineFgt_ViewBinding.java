/*
 * Wires the views of the MineFgt layout into the fragment's fields and sends clicks on twelve of
 * them to the single handler target.onViewClicked, which receives the clicked view. The
 * constructor looks up each id in the given source hierarchy and assigns the typed view to the
 * target. For clickable views it also keeps the view in a private field so that unbind can later
 * detach its listener. unbind reverses both steps and may run only once; after it, the target's
 * view fields are null.
 */
package com.milatec.roundfruit.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.linearlistview.LinearListView;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.milatec.roundfruit.R;

/**
 * Returned to the fragment as its Unbinder; it holds the target only between construction and
 * unbind.
 */
public class MineFgt_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here is what marks the bindings as
   * already released.
   */
  private MineFgt target;

  /**
   * Each of these view fields holds one clickable view so that unbind can remove the listener that
   * captures the target; views without a click handler are not kept here.
   */
  private View view2131624457;

  private View view2131624458;

  private View view2131624462;

  private View view2131624471;

  private View view2131624472;

  private View view2131624473;

  private View view2131624474;

  private View view2131624475;

  private View view2131624477;

  private View view2131624363;

  private View view2131624461;

  private View view2131624469;

  /**
   * Every lookup is required. A missing id makes findRequiredView throw IllegalStateException with
   * the quoted field description in its message, and a view of the wrong class fails in castView.
   * So a layout change that drops or retypes one of these views breaks binding here rather than
   * showing up later as a null.
   */
  @UiThread
  public MineFgt_ViewBinding(final MineFgt target, View source) {
    this.target = target;

    View view;
    // No cast is done, so this view is assigned as a plain View.
    target.vStateBg = Utils.findRequiredView(source, R.id.mine_state_bg, "field 'vStateBg'");
    // The steps repeated below for every clickable view are: find it once, cast it into the typed
    // field, keep the untyped reference for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.mine_img_message, "field 'vImgMessage' and method 'onViewClicked'");
    target.vImgMessage = Utils.castView(view, R.id.mine_img_message, "field 'vImgMessage'", ImageView.class);
    view2131624457 = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before it
    // re-enables clicks, then calls doClick. Every listener in this constructor forwards the
    // clicked view to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_img_setting, "field 'vImgSetting' and method 'onViewClicked'");
    target.vImgSetting = Utils.castView(view, R.id.mine_img_setting, "field 'vImgSetting'", ImageView.class);
    view2131624458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: they are bound to fields with no listener and no saved reference, so
    // unbind only nulls the field.
    target.vImgHead = Utils.findRequiredViewAsType(source, R.id.mine_img_head, "field 'vImgHead'", ImageView.class);
    target.vImgHeadBg = Utils.findRequiredViewAsType(source, R.id.mine_img_head_bg, "field 'vImgHeadBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_linear_userData, "field 'vLinearUserData' and method 'onViewClicked'");
    target.vLinearUserData = Utils.castView(view, R.id.mine_linear_userData, "field 'vLinearUserData'", LinearLayout.class);
    view2131624462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTvBalance = Utils.findRequiredViewAsType(source, R.id.mine_tv_balance, "field 'vTvBalance'", TextView.class);
    target.vTvCoupon = Utils.findRequiredViewAsType(source, R.id.mine_tv_coupon, "field 'vTvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_btn_recharge, "field 'vBtnRecharge' and method 'onViewClicked'");
    target.vBtnRecharge = Utils.castView(view, R.id.mine_btn_recharge, "field 'vBtnRecharge'", FButton.class);
    view2131624471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_allOrder, "field 'vAllOrder' and method 'onViewClicked'");
    target.vAllOrder = Utils.castView(view, R.id.mine_allOrder, "field 'vAllOrder'", DrawableTopCenterTextView.class);
    view2131624472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_unpaid, "field 'vOrderUnpaid' and method 'onViewClicked'");
    target.vOrderUnpaid = Utils.castView(view, R.id.mine_order_unpaid, "field 'vOrderUnpaid'", DrawableTopCenterTextView.class);
    view2131624473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_receiving, "field 'vOrderReceiving' and method 'onViewClicked'");
    target.vOrderReceiving = Utils.castView(view, R.id.mine_order_receiving, "field 'vOrderReceiving'", DrawableTopCenterTextView.class);
    view2131624474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_complete, "field 'vOrderComplete' and method 'onViewClicked'");
    target.vOrderComplete = Utils.castView(view, R.id.mine_order_complete, "field 'vOrderComplete'", DrawableTopCenterTextView.class);
    view2131624475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_return, "field 'vOrderReturn' and method 'onViewClicked'");
    target.vOrderReturn = Utils.castView(view, R.id.mine_order_return, "field 'vOrderReturn'", DrawableTopCenterTextView.class);
    view2131624477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLinearListView = Utils.findRequiredViewAsType(source, R.id.mine_linearListView, "field 'vLinearListView'", LinearListView.class);
    target.vTvMineName = Utils.findRequiredViewAsType(source, R.id.vtv_mine_name, "field 'vTvMineName'", TextView.class);
    // The id (vtv_mine_editName) and the field (vImgvMineName) have different names; clicks on
    // this view reach the same handler as the others.
    view = Utils.findRequiredView(source, R.id.vtv_mine_editName, "field 'vImgvMineName' and method 'onViewClicked'");
    target.vImgvMineName = Utils.castView(view, R.id.vtv_mine_editName, "field 'vImgvMineName'", ImageView.class);
    view2131624363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five tab TextViews and no_read_msg are display-only, like the header views.
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab_1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab_2, "field 'tab2'", TextView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab_3, "field 'tab3'", TextView.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab_4, "field 'tab4'", TextView.class);
    target.tab5 = Utils.findRequiredViewAsType(source, R.id.tab_5, "field 'tab5'", TextView.class);
    target.no_read_msg = Utils.findRequiredViewAsType(source, R.id.no_read_msg, "field 'no_read_msg'", TextView.class);
    // These two layouts are bound only for clicks and have no field on the fragment. onViewClicked
    // is the only way their taps reach it, and the saved view is the only reference kept.
    view = Utils.findRequiredView(source, R.id.mine_tv_coupon_layout, "method 'onViewClicked'");
    view2131624461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_balance_layout, "method 'onViewClicked'");
    view2131624469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super. Reading and nulling target before anything else
   * makes a second call throw IllegalStateException instead of running over views that are already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references lets the old view tree be released even if the fragment
    // object itself is kept.
    target.vStateBg = null;
    target.vImgMessage = null;
    target.vImgSetting = null;
    target.vImgHead = null;
    target.vImgHeadBg = null;
    target.vLinearUserData = null;
    target.vTvBalance = null;
    target.vTvCoupon = null;
    target.vBtnRecharge = null;
    target.vAllOrder = null;
    target.vOrderUnpaid = null;
    target.vOrderReceiving = null;
    target.vOrderComplete = null;
    target.vOrderReturn = null;
    target.vLinearListView = null;
    target.vTvMineName = null;
    target.vImgvMineName = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.tab5 = null;
    target.no_read_msg = null;

    // Each anonymous listener holds the target, so it is detached before the saved view reference
    // is cleared; otherwise the views would keep the fragment reachable.
    view2131624457.setOnClickListener(null);
    view2131624457 = null;
    view2131624458.setOnClickListener(null);
    view2131624458 = null;
    view2131624462.setOnClickListener(null);
    view2131624462 = null;
    view2131624471.setOnClickListener(null);
    view2131624471 = null;
    view2131624472.setOnClickListener(null);
    view2131624472 = null;
    view2131624473.setOnClickListener(null);
    view2131624473 = null;
    view2131624474.setOnClickListener(null);
    view2131624474 = null;
    view2131624475.setOnClickListener(null);
    view2131624475 = null;
    view2131624477.setOnClickListener(null);
    view2131624477 = null;
    view2131624363.setOnClickListener(null);
    view2131624363 = null;
    view2131624461.setOnClickListener(null);
    view2131624461 = null;
    view2131624469.setOnClickListener(null);
    view2131624469 = null;
  }
}
