/*
 * Shows CartGoodsBean items in a RecyclerView as cart rows with a cover, name, spec, price, count
 * and a selection mark. A row also shows a stock label when the item is off sale or sold out. The
 * caller passes one click listener, which each holder attaches to its select, plus and minus
 * views. onBindViewHolder tags those views with the row position so the listener can find the
 * item. The global AppConfig.isEdit flag decides whether a row shows its edit count layout or its
 * normal count layout.
 */
package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;

import com.bumptech.glide.Glide;
import com.milatec.frame.image.ImageLoader;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.CartGoodsBean;
import com.milatec.roundfruit.config.AppConfig;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyCartAdapter extends RecyclerView.Adapter<MyCartAdapter.ViewHolder> {

    private Context c;
    private List<CartGoodsBean> dListData;
    private View.OnClickListener listener;

    public MyCartAdapter(Context c, List<CartGoodsBean> dListData, View.OnClickListener listener) {
        this.c = c;
        this.dListData = dListData;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the XML root's layout params, so the next line gives
        // the row full width and content height explicitly.
        View cartItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_cart, null, false);
        cartItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(cartItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is written under R.id.tag_id on every bind because recycled holders move to
        // new positions. The shared listener has only this tag to tell which cart item was tapped.
        holder.vCartSel.setTag(R.id.tag_id, position);
        holder.vCartPlus.setTag(R.id.tag_id, position);
        holder.vCartReduce.setTag(R.id.tag_id, position);
        ImageLoader.loadUrl2Image(Glide.with(c), dListData.get(position).getCover(), holder.vCartCover, R.drawable.a1);
        holder.vCartName.setText(dListData.get(position).getGoods_name());
        holder.vCartNum.setText(dListData.get(position).getNumber());
        holder.vCartNum2.setText(dListData.get(position).getNumber());
        holder.vCartSpec.setText(dListData.get(position).getGoods_attr_desc());
        // The price is shown behind a fullwidth yen sign.
        holder.vCartPrice.setText("￥" + dListData.get(position).getPrice());
        // The mark follows is_select on the bean, so a recycled row never keeps an earlier item's
        // selection image.
        holder.vCartSel.setImageResource(dListData.get(position).is_select() ? R.drawable.sel_sele : R.drawable.sel_default);

        // The off-sale test comes first. For example, with is_on_sale "0" and sell_all "0" the row
        // shows the off-sale label, and the sold-out label appears only for items still on sale.
        if (dListData.get(position).getIs_on_sale().equals("0")) {//商品已下架
            holder.vCartBuhuo.setText("已下架");
            holder.vCartBuhuo.setVisibility(View.VISIBLE);
            holder.vCartBuhuoView.setVisibility(View.VISIBLE);
        } else {
            holder.vCartBuhuo.setVisibility(View.GONE);
            holder.vCartBuhuoView.setVisibility(View.GONE);
            if (dListData.get(position).getSell_all().equals("0")) {//已售完
                holder.vCartBuhuo.setText("已卖光");
                holder.vCartBuhuo.setVisibility(View.VISIBLE);
                holder.vCartBuhuoView.setVisibility(View.VISIBLE);
            } else {
                // Every path sets the visibility of both the label and its overlay, so a recycled
                // row never keeps an earlier item's stock label.
                holder.vCartBuhuo.setVisibility(View.GONE);
                holder.vCartBuhuoView.setVisibility(View.GONE);
            }
        }
        // AppConfig.isEdit is read only while binding, so toggling edit mode changes rows only
        // when they are bound again, for example after notifyDataSetChanged.
        if (AppConfig.isEdit) {
            holder.vCartEditNumLay.setVisibility(View.VISIBLE);
            holder.vCartNumLay.setVisibility(View.GONE);
        } else {
            holder.vCartEditNumLay.setVisibility(View.GONE);
            holder.vCartNumLay.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public int getItemCount() {
        // The row count comes from ListUtils.getSize on the current list.
        return ListUtils.getSize(dListData);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_cart_cover)
        ImageView vCartCover;
        @BindView(R.id.list_cart_name)
        TextView vCartName;
        @BindView(R.id.list_cart_spec)
        TextView vCartSpec;
        @BindView(R.id.list_cart_price)
        TextView vCartPrice;
        @BindView(R.id.list_cart_num)
        TextView vCartNum;
        @BindView(R.id.list_cart_edit_num)
        TextView vCartNum2;
        @BindView(R.id.list_cart_sel)
        ImageView vCartSel;
        @BindView(R.id.list_cart_plus)
        TextView vCartPlus;
        @BindView(R.id.list_cart_reduce)
        TextView vCartReduce;
        @BindView(R.id.list_cart_buhuo)
        TextView vCartBuhuo;
        @BindView(R.id.list_cart_buhuo_view)
        View vCartBuhuoView;
        @BindView(R.id.list_cart_edit_num_lay)
        LinearLayout vCartEditNumLay;
        @BindView(R.id.list_cart_num_lay)
        LinearLayout vCartNumLay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.auto(itemView);
            // The listener is attached once per holder rather than on every bind. All three views
            // share it, so the listener must read R.id.tag_id to learn the row.
            vCartSel.setOnClickListener(listener);
            vCartPlus.setOnClickListener(listener);
            vCartReduce.setOnClickListener(listener);
        }

    }


}
