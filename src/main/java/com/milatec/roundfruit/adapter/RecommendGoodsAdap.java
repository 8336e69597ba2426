/*
 * Fills the rows of the recommended goods list. ListAdap gets the list and the
 * listitem_recommend_goods layout. For each GoodsBean, bind loads the cover URL into the row's
 * image through ImageLoader, using a Glide request tied to the adapter's context c, and then sets
 * the name and price text.
 */
package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.milatec.frame.image.ImageLoader;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.GoodsBean;

import java.util.List;

/**
 * Goods recommended on the detail page: cover, name and price per row.
 */
public class RecommendGoodsAdap extends ListAdap<GoodsBean> {

    public RecommendGoodsAdap(Context c, List<GoodsBean> list) {
        super(c, list, R.layout.listitem_recommend_goods);
    }

    @Override
    protected void bind(View row, GoodsBean bean, int position) {
        ImageLoader.loadUrl2Image(Glide.with(c), bean.getCover(),
                (ImageView) row.findViewById(R.id.recommend_goods_cover), R.drawable.a1);
        text(row, R.id.recommend_goods_name, bean.getGoods_name());
        // The price string is shown as sent with "￥" in front, so "12.50" becomes "￥12.50"; no
        // number formatting happens here.
        text(row, R.id.recommend_goods_price, "￥" + bean.getPrice());
    }
}
