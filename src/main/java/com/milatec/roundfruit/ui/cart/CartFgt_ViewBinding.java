/*
 * Connects CartFgt's annotated fields to views found under a given root view and sends clicks on
 * four of them to onViewClicked; unbind undoes all of it. The constructor looks each view up by id
 * and fails if a required view is missing or has the wrong type. It keeps each clickable view in a
 * field so its listener can be removed later. unbind may run only once: the target reference is
 * cleared first, and a second call throws.
 */
package com.milatec.roundfruit.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.roundfruit.R;

/**
 * CartFgt keeps this as its Unbinder and calls unbind from onDestroyView.
 */
public class CartFgt_ViewBinding implements Unbinder {
  private CartFgt target;

  /**
   * Each of these fields holds a view whose click listener is set below, kept so unbind can detach
   * it.
   */
  private View view2131689878;

  private View view2131689879;

  private View view2131689876;

  private View view2131689671;

  @UiThread
  public CartFgt_ViewBinding(final CartFgt target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, so a layout lacking any of
    // these ids fails at bind time.
    target.vStateBg = Utils.findRequiredView(source, R.id.mine_state_bg, "field 'vStateBg'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.cart_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_list, "field 'mCartList' and method 'onViewClicked'");
    target.mCartList = Utils.castView(view, R.id.cart_list, "field 'mCartList'", SwipeToLoadRecyclerView.class);
    view2131689878 = view;
    // Clicks pass through DebouncingOnClickListener, which ignores an immediate repeat, before
    // reaching onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vCartAllPrice = Utils.findRequiredViewAsType(source, R.id.cart_allPrice, "field 'vCartAllPrice'", TextView.class);
    target.vCartSendPrice = Utils.findRequiredViewAsType(source, R.id.cart_sendPrice, "field 'vCartSendPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_img_checkAll, "field 'vCartImgCheckAll' and method 'onViewClicked'");
    target.vCartImgCheckAll = Utils.castView(view, R.id.cart_img_checkAll, "field 'vCartImgCheckAll'", TextView.class);
    view2131689879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_btnedit, "field 'vBtnEdit' and method 'onViewClicked'");
    target.vBtnEdit = Utils.castView(view, R.id.cart_btnedit, "field 'vBtnEdit'", TextView.class);
    view2131689876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbtn_confirman, "field 'vFbtnConfirman' and method 'onViewClicked'");
    target.vFbtnConfirman = Utils.castView(view, R.id.fbtn_confirman, "field 'vFbtnConfirman'", FButton.class);
    view2131689671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFgt target = this.target;
    // Clearing target first means a second unbind throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the fragment's reply callbacks test to see that the view is gone.
    target.vStateBg = null;
    target.tvTitle = null;
    target.mCartList = null;
    target.vCartAllPrice = null;
    target.vCartSendPrice = null;
    target.vCartImgCheckAll = null;
    target.vBtnEdit = null;
    target.vFbtnConfirman = null;
    target.empty = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    view2131689878.setOnClickListener(null);
    view2131689878 = null;
    view2131689879.setOnClickListener(null);
    view2131689879 = null;
    view2131689876.setOnClickListener(null);
    view2131689876 = null;
    view2131689671.setOnClickListener(null);
    view2131689671 = null;
  }
}
