/*
 * Shows coupons in a RecyclerView, giving each row a face value, a reason, a validity range and a
 * look that depends on status. onCreateViewHolder inflates listitem_coupons, the ViewHolder binds
 * its views with ButterKnife, and onBindViewHolder fills them from the CouponsBean at that
 * position. replaceData swaps the list reference and redraws every row.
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

import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.CouponsBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CouponsAdap extends RecyclerView.Adapter<CouponsAdap.ViewHolder> {

    private Context c;
    private LayoutInflater inflater;
    private List<CouponsBean> listDatas;

    public CouponsAdap(Context c, List<CouponsBean> list) {
        this.c = c;
        this.listDatas = list;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params without attaching it,
        // since RecyclerView adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.listitem_coupons, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvPrice.setText(listDatas.get(position).getFace_value());
        holder.coupons_get_re.setText(listDatas.get(position).getGet_reason());
        holder.tvTime.setText(listDatas.get(position).getEffective_date() + "-" + listDatas.get(position).getInvalid_date());
        // Each bind first resets the row to the used/expired look, because a recycled holder keeps
        // the state of its last row; the final branch below undoes this.
        holder.imgState.setVisibility(View.VISIBLE);
        holder.layout.setBackgroundResource(R.drawable.shape_coupons_gay);
        // 0XFFFFFFFF is opaque white in ARGB.
        holder.tvPrice.setTextColor(0XFFFFFFFF);
        holder.tvPriceF.setTextColor(0XFFFFFFFF);
        //        "0": "未使用", "1": "已使用 ", "2": "已过期",
        if (listDatas.get(position).getStatus().equals("2")) {//已过期
            holder.imgState.setImageResource(R.drawable.ic_yiguoqi);
        } else if (listDatas.get(position).getStatus().equals("1")) {//已使用
            holder.imgState.setImageResource(R.drawable.ic_yishiyong);
        } else {
            holder.imgState.setVisibility(View.GONE);
            holder.layout.setBackgroundResource(R.drawable.shape_coupons);
            holder.tvPrice.setTextColor(0XFFFDFF4F);
            holder.tvPriceF.setTextColor(0XFFFDFF4F);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null != listDatas ? listDatas.size() : 0;
    }

    /**
     * Stores the caller's list itself and redraws all rows, so later changes to that list need
     * another notify.
     */
    public void replaceData(List<CouponsBean> list) {
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<CouponsBean> list) {
        this.listDatas = list;
    }

    /**
     * pos must be within the current list.
     */
    public CouponsBean getData(int pos) {
        return listDatas.get(pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupons_tv_price)
        TextView tvPrice;

        @BindView(R.id.coupons_tv_price_f)
        TextView tvPriceF;

        @BindView(R.id.coupons_tv_time)
        TextView tvTime;

        @BindView(R.id.coupons_img_state)
        ImageView imgState;
        @BindView(R.id.coupons_linear_layout)
        LinearLayout layout;
        @BindView(R.id.coupons_get_re)
        TextView coupons_get_re;


        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
