/*
 * Shows earnings as bill rows: each InviteEarningsAty.Earning becomes a listitem_mybill row with a
 * fixed label, its creation time and its amount prefixed by a plus sign. The ViewHolder binds its
 * three TextViews with ButterKnife and onBindViewHolder fills them. replaceData swaps the list and
 * redraws.
 */
package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.roundfruit.R;
import com.milatec.roundfruit.ui.mine.InviteEarningsAty;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class EarningAdap extends RecyclerView.Adapter<EarningAdap.ViewHolder> {

    private Context c;
    private LayoutInflater inflater;
    private List<InviteEarningsAty.Earning> listDatas;

    public EarningAdap(Context c, List<InviteEarningsAty.Earning> list) {
        this.c = c;
        this.listDatas = list;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_mybill, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every row shows the same constant label; only the time and the amount come from the
        // item.
        holder.vTvName.setText("邀请奖励");
        holder.vTvTime.setText(listDatas.get(position).getCreate_time());
        // Example: an earn amount of "5.00" shows as "+5.00"; the value is only concatenated, with
        // no sign check or formatting.
        holder.vTvNumber.setText("+" + listDatas.get(position).getEarn_amounts());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return null != listDatas ? listDatas.size() : 0;
    }

    /**
     * Replaces the stored reference with the caller's list and rebinds all rows.
     */
    public void replaceData(List<InviteEarningsAty.Earning> list) {
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<InviteEarningsAty.Earning> list) {
        this.listDatas = list;
    }

    public InviteEarningsAty.Earning getData(int pos) {
        return listDatas.get(pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.integral_tv_name)
        TextView vTvName;

        @BindView(R.id.integral_tv_time)
        TextView vTvTime;

        @BindView(R.id.integral_tv_number)
        TextView vTvNumber;


        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
