/*
 * Binds the ten view fields of the index list's ViewHolder to the views inside one inflated goods
 * item, and later releases them. The constructor looks up each view by its resource id in the
 * given source view and casts it to the field's type. unbind drops the target and sets every field
 * back to null, so it must follow construction and can run only once.
 */
package com.milatec.roundfruit.ui.index;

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

public class IndexFgt$MyIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private IndexFgt.MyIndexAdapter.ViewHolder target;

  @UiThread
  public IndexFgt$MyIndexAdapter$ViewHolder_ViewBinding(IndexFgt.MyIndexAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the item layout or the view has another
    // type, and the quoted field name goes into that error message.
    target.linlayContent = Utils.findRequiredViewAsType(source, R.id.list_index_content, "field 'linlayContent'", LinearLayout.class);
    target.falayContent1 = Utils.findRequiredViewAsType(source, R.id.list_index_content1, "field 'falayContent1'", FrameLayout.class);
    target.falayIndex = Utils.findRequiredViewAsType(source, R.id.list_index, "field 'falayIndex'", FrameLayout.class);
    target.vGoodsImge = Utils.findRequiredViewAsType(source, R.id.index_goods_img, "field 'vGoodsImge'", ImageView.class);
    target.vGoodsName = Utils.findRequiredViewAsType(source, R.id.index_goods_name, "field 'vGoodsName'", TextView.class);
    target.vGoodsIntroduce = Utils.findRequiredViewAsType(source, R.id.index_goods_introduce, "field 'vGoodsIntroduce'", TextView.class);
    target.vGoodsNumber = Utils.findRequiredViewAsType(source, R.id.index_goods_number, "field 'vGoodsNumber'", TextView.class);
    target.vGoodsPrice = Utils.findRequiredViewAsType(source, R.id.index_goods_price, "field 'vGoodsPrice'", TextView.class);
    target.vTvNoGoods = Utils.findRequiredViewAsType(source, R.id.index_goods_no_goods, "field 'vTvNoGoods'", TextView.class);
    target.vGoodsCart = Utils.findRequiredViewAsType(source, R.id.list_index_cart, "field 'vGoodsCart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFgt.MyIndexAdapter.ViewHolder target = this.target;
    // A second call throws instead of doing nothing, because the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linlayContent = null;
    target.falayContent1 = null;
    target.falayIndex = null;
    target.vGoodsImge = null;
    target.vGoodsName = null;
    target.vGoodsIntroduce = null;
    target.vGoodsNumber = null;
    target.vGoodsPrice = null;
    target.vTvNoGoods = null;
    target.vGoodsCart = null;
  }
}
