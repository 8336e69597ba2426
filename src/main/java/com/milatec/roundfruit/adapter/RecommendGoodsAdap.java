package com.milatec.roundfruit.adapter;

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
 * Goods recommended on the detail page: cover, name and price per row.
 */
public class RecommendGoodsAdap extends BaseAdapter {
    private final Context c;
    private List<GoodsBean> list;

    public RecommendGoodsAdap(Context c, List<GoodsBean> list) {
        this.c = c;
        this.list = list;
    }

    public void replaceData(List<GoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(c).inflate(R.layout.listitem_recommend_goods, parent, false);
        }
        GoodsBean bean = list.get(position);
        ImageLoader.loadUrl2Image(Glide.with(c), bean.getCover(),
                (ImageView) convertView.findViewById(R.id.recommend_goods_cover), R.drawable.a1);
        ((TextView) convertView.findViewById(R.id.recommend_goods_name)).setText(bean.getGoods_name());
        ((TextView) convertView.findViewById(R.id.recommend_goods_price)).setText("￥" + bean.getPrice());
        return convertView;
    }
}
