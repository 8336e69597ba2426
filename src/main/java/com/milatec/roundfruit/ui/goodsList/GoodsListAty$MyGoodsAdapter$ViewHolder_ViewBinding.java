/*
 * Connects each goods-list row holder to the views of its row and later releases them. The
 * constructor looks up every required view in the inflated row by id, checks its type and stores
 * it in the matching holder field. unbind clears those same fields and drops the holder reference.
 * The two calls are meant to run in that order, once each, on the UI thread.
 */
package com.milatec.roundfruit.ui.goodsList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class GoodsListAty$MyGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsListAty.MyGoodsAdapter.ViewHolder target;

  @UiThread
  public GoodsListAty$MyGoodsAdapter$ViewHolder_ViewBinding(GoodsListAty.MyGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once, quoting the field name, if the id is missing from the row or the
    // view has another type. A layout change therefore shows up here rather than as a later null
    // field.
    target.linlayContent = Utils.findRequiredViewAsType(source, R.id.list_index_content, "field 'linlayContent'", LinearLayout.class);
    target.falayContent1 = Utils.findRequiredViewAsType(source, R.id.list_index_content1, "field 'falayContent1'", FrameLayout.class);
    target.falayIndex = Utils.findRequiredViewAsType(source, R.id.list_index, "field 'falayIndex'", FrameLayout.class);
    target.imgvCart = Utils.findRequiredViewAsType(source, R.id.list_index_cart, "field 'imgvCart'", ImageView.class);
    target.vGoodsImge = Utils.findRequiredViewAsType(source, R.id.index_goods_img, "field 'vGoodsImge'", ImageView.class);
    target.vGoodsName = Utils.findRequiredViewAsType(source, R.id.index_goods_name, "field 'vGoodsName'", TextView.class);
    target.vGoodsIntroduce = Utils.findRequiredViewAsType(source, R.id.index_goods_introduce, "field 'vGoodsIntroduce'", TextView.class);
    target.vGoodsNumber = Utils.findRequiredViewAsType(source, R.id.index_goods_number, "field 'vGoodsNumber'", TextView.class);
    target.vGoodsPrice = Utils.findRequiredViewAsType(source, R.id.index_goods_price, "field 'vGoodsPrice'", TextView.class);
    target.vTvNoGoods = Utils.findRequiredViewAsType(source, R.id.index_goods_no_goods, "field 'vTvNoGoods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListAty.MyGoodsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbinding twice is an error rather
    // than a quiet no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linlayContent = null;
    target.falayContent1 = null;
    target.falayIndex = null;
    target.imgvCart = null;
    target.vGoodsImge = null;
    target.vGoodsName = null;
    target.vGoodsIntroduce = null;
    target.vGoodsNumber = null;
    target.vGoodsPrice = null;
    target.vTvNoGoods = null;
  }
}
