/*
 * A RecyclerView adapter that shows one row per OrderBean: the order number, the status name, the
 * price, a nested list of goods and up to two action buttons. The status code decides which
 * buttons show and what they say. The adapter keeps the caller's list by reference, and
 * replaceData swaps it. Each button stores its row position under R.id.tag_id and calls the single
 * listener passed in, so the owner reads the tag to find the order. A tap on a goods item opens
 * that order's details, using the parent position kept on the nested adapter.
 */
package com.milatec.roundfruit.ui.mine.order.framgent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.view.FButton;

import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.OrderBean;
import com.milatec.roundfruit.ui.custom.MyListView;
import com.milatec.roundfruit.ui.mine.order.OrderDetailsAty;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OrderAdap extends RecyclerView.Adapter<OrderAdap.ViewHolder> {
    private Context c;
    private List<OrderBean> listDatas;
    private LayoutInflater inflater;
    private View.OnClickListener listener;

    /**
     * listDatas may be null, and getItemCount then reports zero rows. Both buttons of every row
     * share the one listener given here.
     */
    public OrderAdap(Context c, List<OrderBean> listDatas, View.OnClickListener l) {
        this.c = c;
        this.listDatas = listDatas;
        this.listener = l;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_orders, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each line fetches listDatas.get(position) again, so position must be valid for the list
        // that is current at bind time.
        holder.vListOrderId.setText("订单编号：" + listDatas.get(position).getOrder_sn());
        holder.vListState.setText(listDatas.get(position).getStatus_name());
        holder.vListPrice.setText("￥" + listDatas.get(position).getPay_amounts());
        holder.oOrderItemAdap.setList(listDatas.get(position).getGoods_list());
        //position在点击事件中用
        holder.oOrderItemAdap.setParantPos(position);

        // The adapter is attached again after its goods list and parent position change, so the
        // nested list shows this row's goods and not those of the order the holder showed before.
        holder.vLinearListVeiw.setAdapter(holder.oOrderItemAdap);
        // Holders are reused, so the position tag is rewritten on every bind. The owner's listener
        // reads it back with getTag(R.id.tag_id) and casts it to int.
        holder.vFbtnPaid.setTag(R.id.tag_id, position);
        holder.vFbtnCancel.setTag(R.id.tag_id, position);

        // Both buttons are hidden first because holders are recycled. Without this reset, a status
        // that matches no branch below (for example "5") would keep the buttons of the previous
        // order.
        holder.vFbtnPaid.setVisibility(View.GONE);
        holder.vFbtnCancel.setVisibility(View.GONE);

        // getStatus() is compared with equals, so a null status throws NullPointerException here.
        // Status "1" shows both buttons: pay and cancel.
        if (listDatas.get(position).getStatus().equals("1")) {//待付款
            holder.vFbtnPaid.setVisibility(View.VISIBLE);
            holder.vFbtnCancel.setVisibility(View.VISIBLE);
            holder.vFbtnPaid.setText("去支付");
            holder.vFbtnCancel.setText("取消订单");
        } else if (listDatas.get(position).getStatus().equals("2")) {//待收货
            holder.vFbtnPaid.setVisibility(View.VISIBLE);
            holder.vFbtnCancel.setVisibility(View.VISIBLE);
            holder.vFbtnPaid.setText("确认收货");
            if (listDatas.get(position).getCan_apply_server().equals("1")) {//是否可以申请售后
                holder.vFbtnCancel.setText("申请售后");
            } else {
                holder.vFbtnCancel.setVisibility(View.GONE);
            }
        } else if (listDatas.get(position).getStatus().equals("3")) {//待收货
            holder.vFbtnPaid.setVisibility(View.VISIBLE);
            holder.vFbtnCancel.setVisibility(View.VISIBLE);
            holder.vFbtnPaid.setText("确认收货");
            if (listDatas.get(position).getCan_apply_server().equals("1")) {//是否可以申请售后
                holder.vFbtnCancel.setText("申请售后");
            } else {
                holder.vFbtnCancel.setVisibility(View.GONE);
            }
        } else if (listDatas.get(position).getStatus().equals("4")) {//已完成
            holder.vFbtnPaid.setVisibility(View.VISIBLE);
            holder.vFbtnCancel.setVisibility(View.VISIBLE);
            holder.vFbtnPaid.setText("去评价");
            if (listDatas.get(position).getCan_apply_server().equals("1")) {//是否可以申请售后
                holder.vFbtnCancel.setText("申请售后");
            } else {
                holder.vFbtnCancel.setVisibility(View.GONE);
            }

            //1已评论
            holder.vFbtnPaid.setVisibility(listDatas.get(position).getIs_comm().equals("1") ? View.GONE : View.VISIBLE);
        } else if (listDatas.get(position).getStatus().equals("7")) {//退款
            holder.vFbtnCancel.setVisibility(View.VISIBLE);
            holder.vFbtnCancel.setText("取消申请");
        } else if (listDatas.get(position).getStatus().equals("11")) {//换货
            holder.vFbtnCancel.setVisibility(View.VISIBLE);
            holder.vFbtnCancel.setText("取消申请");
        }

    }

    @Override
    public int getItemCount() {
        return listDatas != null ? listDatas.size() : 0;
    }

    /**
     * The given list becomes the adapter's list itself, not a copy, and every row is redrawn.
     */
    public void replaceData(List<OrderBean> list) {
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<OrderBean> list) {
        this.listDatas = list;
    }

    /**
     * Throws if pos is outside the list, or if no list has been set yet.
     */
    public OrderBean getData(int pos) {
        return listDatas.get(pos);
    }

    /**
     * ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The generated binding fills these three fields. The other four are looked up by hand in
         * the constructor.
         */
        @BindView(R.id.order_list_order_id) TextView vListOrderId;
        @BindView(R.id.order_list_state) TextView vListState;
        @BindView(R.id.order_list_price) TextView vListPrice;
        private MyListView vLinearListVeiw;
        private OrderItemAdap oOrderItemAdap;
        private FButton vFbtnPaid;
        private TextView vFbtnCancel;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
            // ViewHolder is an inner class, so it reads the adapter's c and listDatas. The nested
            // adapter starts with a null list that onBindViewHolder fills in. At click time it
            // uses getParantPos(), so it opens the order last bound to this holder.
            oOrderItemAdap = new OrderItemAdap(c, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", listDatas.get(oOrderItemAdap.getParantPos()).getOrder_id());
                    Intent intent = new Intent(c, OrderDetailsAty.class);
                    intent.putExtras(bundle);
                    c.startActivity(intent);
                }
            });
            vLinearListVeiw = (MyListView) itemView.findViewById(R.id.linearListView);
            vFbtnPaid = (FButton) itemView.findViewById(R.id.vfbtn_paid);
            vFbtnCancel = (TextView) itemView.findViewById(R.id.vfbtn_cancel);

            // The owner's listener tells the two buttons apart by view id and finds the row from
            // the tag.
            vFbtnPaid.setOnClickListener(listener);
            vFbtnCancel.setOnClickListener(listener);

            vLinearListVeiw.setAdapter(oOrderItemAdap);
        }
    }
}
