package com.milatec.roundfruit.ui.mine.order.framgent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milatec.frame.image.ImageLoader;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.GoodsBean;

import java.util.List;

/**
 * The goods lines of one order. Each row carries its position under R.id.tag_id and sends taps
 * to the listener given; parantPos is the position of the order that owns the lines.
 */
public class OrderItemAdap extends BaseAdapter {
    private final Context c;
    private final View.OnClickListener listener;
    private List<GoodsBean> list;
    private int parantPos;

    public OrderItemAdap(Context c, List<GoodsBean> list, View.OnClickListener listener) {
        this.c = c;
        this.list = list;
        this.listener = listener;
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getParantPos() {
        return parantPos;
    }

    public void setParantPos(int parantPos) {
        this.parantPos = parantPos;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GoodsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(R.layout.listitem_order_item, parent, false);
            convertView.setOnClickListener(listener);
        }
        convertView.setTag(R.id.tag_id, position);
        GoodsBean bean = list.get(position);
        ImageLoader.loadUrl2Image(Glide.with(c), bean.getCover(),
                (ImageView) convertView.findViewById(R.id.order_item_cover), R.drawable.a1);
        ((TextView) convertView.findViewById(R.id.order_item_name)).setText(bean.getGoods_name());
        ((TextView) convertView.findViewById(R.id.order_item_spec)).setText(bean.getGoods_attr_desc());
        ((TextView) convertView.findViewById(R.id.order_item_price)).setText("￥" + bean.getPrice());
        ((TextView) convertView.findViewById(R.id.order_item_number)).setText("×" + bean.getNumber());
        return convertView;
    }
}
