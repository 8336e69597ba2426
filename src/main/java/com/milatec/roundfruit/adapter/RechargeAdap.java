/*
 * Shows recharge amounts as tappable labels, at most one of them highlighted. The public
 * selectItem chooses the highlighted position. Each label carries its position in a tag, and every
 * click goes to the single listener given to the constructor, which can read that tag, change
 * selectItem and call replaceData or refresh the adapter.
 */
package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milatec.roundfruit.R;
import com.milatec.roundfruit.ui.mine.RechargeAty;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class RechargeAdap extends RecyclerView.Adapter<RechargeAdap.ViewHolder>{

    private Context c;
    private LayoutInflater inflater;
    private List<RechargeAty.Amounts> listDatas;
    private View.OnClickListener listener;
    /**
     * Defaults to 0, so the first amount starts highlighted. With -1, or any value that matches no
     * position, every label uses the unselected background.
     */
    public int selectItem = 0;
    public RechargeAdap(Context context, List<RechargeAty.Amounts> list, View.OnClickListener l){
        c = context;
        listDatas = list;
        listener = l;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_recharge_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        // Reset on every bind because holders are recycled, so the shared click listener can tell
        // which amount was tapped from the view alone.
        holder.vTvName.setTag(R.id.tag_id, pos);
        if(selectItem == -1){
            holder.vTvName.setBackgroundResource(R.drawable.bg_chonzhi_no);
        } else {
            // Every row is given one of the two backgrounds explicitly, so a recycled label never
            // keeps an old highlight.
            holder.vTvName.setBackgroundResource(selectItem == pos ? R.drawable.bg_chonzhi_select : R.drawable.bg_chonzhi_no);
        }
        holder.vTvName.setText(listDatas.get(pos).getAmounts());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return listDatas != null ? listDatas.size() : 0;
    }

    public void replaceData(List<RechargeAty.Amounts> list) {
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<RechargeAty.Amounts> list) {
        listDatas = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView vTvName;
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            vTvName = (TextView) itemView.findViewById(R.id.tv_name);
            // Set once per holder, since the listener is the same for every row and the position
            // is taken from the tag instead.
            vTvName.setOnClickListener(listener);
        }
    }
}
