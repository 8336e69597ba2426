/*
 * Connects a MyCollectionAty.MyIndexAdapter.ViewHolder to the views of one inflated list item. The
 * constructor looks up eleven child views by id inside the given source view and stores each one
 * in the holder's matching field. unbind() later clears those same fields.
 * ButterKnife.bind(holder, itemView) in the holder's constructor finds this class by name and
 * calls the two-argument constructor, so the holder's fields can be used only after that call
 * returns.
 */
package com.milatec.roundfruit.ui.mine;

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

public class MyCollectionAty$MyIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind() sets it to null, which is how a second unbind() is detected.
     */
    private MyCollectionAty.MyIndexAdapter.ViewHolder target;

    @UiThread
    public MyCollectionAty$MyIndexAdapter$ViewHolder_ViewBinding(MyCollectionAty.MyIndexAdapter.ViewHolder target,
                                                                 View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type.
        // The quoted text names the field in that error message.
        target.linlayContent = Utils.findRequiredViewAsType(source, R.id.list_index_content, "field 'linlayContent'", LinearLayout.class);
        target.falayContent1 = Utils.findRequiredViewAsType(source, R.id.list_index_content1, "field 'falayContent1'", FrameLayout.class);
        target.falayIndex = Utils.findRequiredViewAsType(source, R.id.list_index, "field 'falayIndex'", FrameLayout.class);
        target.imgvCart = Utils.findRequiredViewAsType(source, R.id.list_index_cart, "field 'imgvCart'", ImageView.class);
        target.vGoodsColl = Utils.findRequiredViewAsType(source, R.id.index_goods_coll, "field 'vGoodsColl'", ImageView.class);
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
        MyCollectionAty.MyIndexAdapter.ViewHolder target = this.target;
        // A second unbind() fails at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the holder no longer refers to any of the item's child views.
        target.linlayContent = null;
        target.falayContent1 = null;
        target.falayIndex = null;
        target.imgvCart = null;
        target.vGoodsColl = null;
        target.vGoodsImge = null;
        target.vGoodsName = null;
        target.vGoodsIntroduce = null;
        target.vGoodsNumber = null;
        target.vGoodsPrice = null;
        target.vTvNoGoods = null;
    }
}
