/*
 * Connects GoodsDetailAty's annotated fields and handlers to real views. The constructor looks up
 * each view in the source tree, assigns it to the matching field, and installs listeners that call
 * onViewClicked or onCheckedChanged on the activity. Views that carry a listener are also kept in
 * this object's own fields so unbind can detach them. unbind clears the target's view fields and
 * every listener, and it can succeed only once.
 */
package com.milatec.roundfruit.ui.goodsDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zero.android.common.view.banner.ConvenientBanner;
import cn.zero.android.common.view.flowlayout.TagFlowLayout;
import cn.zero.android.common.view.linearlistview.LinearListView;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.milatec.roundfruit.R;
import com.milatec.roundfruit.ui.custom.ScrollRecycView;

public class GoodsDetailAty_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private GoodsDetailAty target;

  /**
   * Each of these fields keeps one view that received a listener, so unbind can remove that
   * listener later.
   */
  private View view2131689692;

  private View view2131689701;

  private View view2131689697;

  private View view2131689698;

  private View view2131689637;

  private View view2131689638;

  private View view2131689640;

  private View view2131689704;

  private View view2131689705;

  private View view2131689702;

  @UiThread
  public GoodsDetailAty_ViewBinding(GoodsDetailAty target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailAty_ViewBinding(final GoodsDetailAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up by id and checks its class. It throws, naming the
    // quoted field in the message, if the view is missing or of another type.
    target.vBanner = Utils.findRequiredViewAsType(source, R.id.vBanner, "field 'vBanner'", ConvenientBanner.class);
    target.vitleName = Utils.findRequiredViewAsType(source, R.id.order_details_titleName, "field 'vitleName'", TextView.class);
    target.vPrice = Utils.findRequiredViewAsType(source, R.id.order_details_Price, "field 'vPrice'", TextView.class);
    target.vOriginalPrice = Utils.findRequiredViewAsType(source, R.id.order_details_originalPrice, "field 'vOriginalPrice'", TextView.class);
    target.vTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.order_details_vTagFlowLayout, "field 'vTagFlowLayout'", TagFlowLayout.class);
    target.vNumber = Utils.findRequiredViewAsType(source, R.id.order_details_number, "field 'vNumber'", TextView.class);
    target.vSelectNumber = Utils.findRequiredViewAsType(source, R.id.list_cart_edit_num, "field 'vSelectNumber'", TextView.class);
    target.vEvLinearView = Utils.findRequiredViewAsType(source, R.id.goods_detail_evaluation_list, "field 'vEvLinearView'", ScrollRecycView.class);
    target.vRecLinearView = Utils.findRequiredViewAsType(source, R.id.goods_detail_recommend_list, "field 'vRecLinearView'", LinearListView.class);
    target.vReLinearLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_recommend_layout, "field 'vReLinearLayout'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.goods_detail_evaluation_text, "field 'vEvaluationText' and method 'onViewClicked'");
    target.vEvaluationText = Utils.castView(view, R.id.goods_detail_evaluation_text, "field 'vEvaluationText'", TextView.class);
    view2131689692 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the view to the activity's shared click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTvCartNmb = Utils.findRequiredViewAsType(source, R.id.mine_order_pay_nmb, "field 'vTvCartNmb'", TextView.class);
    target.vEvaluationLinear = Utils.findRequiredView(source, R.id.goods_detail_evaluation_linear, "field 'vEvaluationLinear'");
    target.vWebViewDocs = Utils.findRequiredViewAsType(source, R.id.goods_detail_docs, "field 'vWebViewDocs'", WebView.class);
    target.vParLinearListView = Utils.findRequiredViewAsType(source, R.id.goods_detail_parameters, "field 'vParLinearListView'", LinearListView.class);
    view = Utils.findRequiredView(source, R.id.goods_detail_coll, "field 'vFbtnColl' and method 'onViewClicked'");
    target.vFbtnColl = Utils.castView(view, R.id.goods_detail_coll, "field 'vFbtnColl'", DrawableTopCenterTextView.class);
    view2131689701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Toggle buttons have no field of their own; they are looked up only to attach a
    // checked-change listener, which needs the cast to CompoundButton.
    view = Utils.findRequiredView(source, R.id.goods_parameter, "method 'onCheckedChanged'");
    view2131689697 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_desc, "method 'onCheckedChanged'");
    view2131689698 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // The remaining click targets follow the same steps: find the view, remember it in a field,
    // and attach a debouncing listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.list_cart_edit_num_lay, "method 'onViewClicked'");
    view2131689637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_cart_reduce, "method 'onViewClicked'");
    view2131689638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_cart_plus, "method 'onViewClicked'");
    view2131689640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detail_addCart, "method 'onViewClicked'");
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detail_addGet, "method 'onViewClicked'");
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detail_cart, "method 'onViewClicked'");
    view2131689702 = view;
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
    // Clears the stored target first, so a repeated call throws. It then nulls every view field on
    // the activity and removes each listener this binding installed, so no view keeps a reference
    // back to the activity.
    GoodsDetailAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBanner = null;
    target.vitleName = null;
    target.vPrice = null;
    target.vOriginalPrice = null;
    target.vTagFlowLayout = null;
    target.vNumber = null;
    target.vSelectNumber = null;
    target.vEvLinearView = null;
    target.vRecLinearView = null;
    target.vReLinearLayout = null;
    target.vEvaluationText = null;
    target.vTvCartNmb = null;
    target.vEvaluationLinear = null;
    target.vWebViewDocs = null;
    target.vParLinearListView = null;
    target.vFbtnColl = null;

    // Listeners are removed through the remembered views, which is why the constructor stored
    // them.
    view2131689692.setOnClickListener(null);
    view2131689692 = null;
    view2131689701.setOnClickListener(null);
    view2131689701 = null;
    ((CompoundButton) view2131689697).setOnCheckedChangeListener(null);
    view2131689697 = null;
    ((CompoundButton) view2131689698).setOnCheckedChangeListener(null);
    view2131689698 = null;
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689638.setOnClickListener(null);
    view2131689638 = null;
    view2131689640.setOnClickListener(null);
    view2131689640 = null;
    view2131689704.setOnClickListener(null);
    view2131689704 = null;
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
  }
}
