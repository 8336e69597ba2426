/*
 * Connects a MyCartAdapter.ViewHolder to the thirteen views of a cart row. These are the cover,
 * name, spec, price, two count labels, the select mark, the plus and minus buttons, the stock
 * label with its overlay, and the two count layouts. The constructor looks each view up by id and
 * stores it in the holder. unbind nulls the same fields once and throws if called again.
 */
package com.milatec.roundfruit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class MyCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCartAdapter.ViewHolder target;

  @UiThread
  public MyCartAdapter$ViewHolder_ViewBinding(MyCartAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is missing from the row or the view has a different
    // class.
    target.vCartCover = Utils.findRequiredViewAsType(source, R.id.list_cart_cover, "field 'vCartCover'", ImageView.class);
    target.vCartName = Utils.findRequiredViewAsType(source, R.id.list_cart_name, "field 'vCartName'", TextView.class);
    target.vCartSpec = Utils.findRequiredViewAsType(source, R.id.list_cart_spec, "field 'vCartSpec'", TextView.class);
    target.vCartPrice = Utils.findRequiredViewAsType(source, R.id.list_cart_price, "field 'vCartPrice'", TextView.class);
    target.vCartNum = Utils.findRequiredViewAsType(source, R.id.list_cart_num, "field 'vCartNum'", TextView.class);
    // vCartNum2 comes from list_cart_edit_num, the count inside the edit layout, while vCartNum is
    // the count in the normal layout.
    target.vCartNum2 = Utils.findRequiredViewAsType(source, R.id.list_cart_edit_num, "field 'vCartNum2'", TextView.class);
    target.vCartSel = Utils.findRequiredViewAsType(source, R.id.list_cart_sel, "field 'vCartSel'", ImageView.class);
    target.vCartPlus = Utils.findRequiredViewAsType(source, R.id.list_cart_plus, "field 'vCartPlus'", TextView.class);
    target.vCartReduce = Utils.findRequiredViewAsType(source, R.id.list_cart_reduce, "field 'vCartReduce'", TextView.class);
    target.vCartBuhuo = Utils.findRequiredViewAsType(source, R.id.list_cart_buhuo, "field 'vCartBuhuo'", TextView.class);
    // This view is fetched without a type check, so a view of any class can sit at
    // list_cart_buhuo_view.
    target.vCartBuhuoView = Utils.findRequiredView(source, R.id.list_cart_buhuo_view, "field 'vCartBuhuoView'");
    target.vCartEditNumLay = Utils.findRequiredViewAsType(source, R.id.list_cart_edit_num_lay, "field 'vCartEditNumLay'", LinearLayout.class);
    target.vCartNumLay = Utils.findRequiredViewAsType(source, R.id.list_cart_num_lay, "field 'vCartNumLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCartAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the exception above instead of touching
    // the holder again.
    this.target = null;

    target.vCartCover = null;
    target.vCartName = null;
    target.vCartSpec = null;
    target.vCartPrice = null;
    target.vCartNum = null;
    target.vCartNum2 = null;
    target.vCartSel = null;
    target.vCartPlus = null;
    target.vCartReduce = null;
    target.vCartBuhuo = null;
    target.vCartBuhuoView = null;
    target.vCartEditNumLay = null;
    target.vCartNumLay = null;
  }
}
