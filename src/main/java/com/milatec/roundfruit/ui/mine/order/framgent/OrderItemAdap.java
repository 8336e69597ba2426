package com.milatec.roundfruit.ui.mine.order.framgent;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.milatec.frame.image.ImageLoader;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.adapter.ListAdap;
import com.milatec.roundfruit.bean.GoodsBean;

import java.util.List;

/**
 * The goods lines of one order. Each row carries its position under R.id.tag_id and sends taps
 * to the listener given; parantPos is the position of the order that owns the lines.
 */
public class OrderItemAdap extends ListAdap<GoodsBean> {
    private final View.OnClickListener listener;
    private int parantPos;

    public OrderItemAdap(Context c, List<GoodsBean> list, View.OnClickListener listener) {
        super(c, list, R.layout.listitem_order_item);
        this.listener = listener;
    }

    public void setList(List<GoodsBean> list) {
        replaceData(list);
    }

    public int getParantPos() {
        return parantPos;
    }

    public void setParantPos(int parantPos) {
        this.parantPos = parantPos;
    }

    @Override
    protected void bind(View row, GoodsBean bean, int position) {
        row.setOnClickListener(listener);
        row.setTag(R.id.tag_id, position);
        ImageLoader.loadUrl2Image(Glide.with(c), bean.getCover(),
                (ImageView) row.findViewById(R.id.order_item_cover), R.drawable.a1);
        text(row, R.id.order_item_name, bean.getGoods_name());
        text(row, R.id.order_item_spec, bean.getGoods_attr_desc());
        text(row, R.id.order_item_price, "￥" + bean.getPrice());
        text(row, R.id.order_item_number, "×" + bean.getNumber());
    }
}
