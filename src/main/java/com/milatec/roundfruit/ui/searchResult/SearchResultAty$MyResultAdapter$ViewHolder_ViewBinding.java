/*
 * Generated ButterKnife binding for the search-result grid cell holder: its constructor looks up
 * each cell view by id in the inflated item and stores it in the holder's fields, and unbind()
 * clears them again. ButterKnife.bind(this, itemView) in the holder's constructor creates it, and
 * it keeps the holder in target until unbind() is called.
 */
package com.milatec.roundfruit.ui.searchResult;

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

public class SearchResultAty$MyResultAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchResultAty.MyResultAdapter.ViewHolder target;

    @UiThread
    public SearchResultAty$MyResultAdapter$ViewHolder_ViewBinding(SearchResultAty.MyResultAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing from the item layout, and the quoted
        // string names the field in that error, so the layout must contain every one of these ids.
        target.linlayContent = Utils.findRequiredViewAsType(source, R.id.list_index_content, "field 'linlayContent'", LinearLayout.class);
        target.falayContent1 = Utils.findRequiredViewAsType(source, R.id.list_index_content1, "field 'falayContent1'", FrameLayout.class);
        target.falayIndex = Utils.findRequiredViewAsType(source, R.id.list_index, "field 'falayIndex'", FrameLayout.class);
        target.vGoodsImge = Utils.findRequiredViewAsType(source, R.id.index_goods_img, "field 'vGoodsImge'", ImageView.class);
        target.vGoodsName = Utils.findRequiredViewAsType(source, R.id.index_goods_name, "field 'vGoodsName'", TextView.class);
        target.vGoodsIntroduce = Utils.findRequiredViewAsType(source, R.id.index_goods_introduce, "field 'vGoodsIntroduce'", TextView.class);
        target.vGoodsNumber = Utils.findRequiredViewAsType(source, R.id.index_goods_number, "field 'vGoodsNumber'", TextView.class);
        target.vGoodsPrice = Utils.findRequiredViewAsType(source, R.id.index_goods_price, "field 'vGoodsPrice'", TextView.class);
        target.addCart = Utils.findRequiredViewAsType(source, R.id.list_index_cart, "field 'addCart'", ImageView.class);
        target.vTvNoGoods = Utils.findRequiredViewAsType(source, R.id.index_goods_no_goods, "field 'vTvNoGoods'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultAty.MyResultAdapter.ViewHolder target = this.target;
        // Clearing target before nulling the fields makes a second unbind() throw, so each binding
        // can be released only once.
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
        target.addCart = null;
        target.vTvNoGoods = null;
    }
}
