/*
 * Lists activity entries in a RecyclerView, one listitem_discount row per ActivityBean, with a
 * cover image, title, short description and creation time. onCreateViewHolder creates the rows,
 * the ViewHolder binds them with ButterKnife, and onBindViewHolder fills them. replaceData swaps
 * in a new list and redraws all rows.
 */
package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.milatec.frame.image.ImageLoader;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.ActivityBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DiscountAdap extends RecyclerView.Adapter<DiscountAdap.ViewHolder> {

    private Context c;
    private LayoutInflater inflater;
    private List<ActivityBean> listDatas;

    public DiscountAdap(Context c, List<ActivityBean> list) {
        this.c = c;
        this.listDatas = list;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_discount, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Loads the cover URL into actImg through ImageLoader, with Glide bound to the context
        // given to the constructor.
        ImageLoader.loadUrl2Image(Glide.with(c), listDatas.get(position).getCover(), holder.actImg, R.drawable.a2);
        holder.actName.setText(listDatas.get(position).getTitle());
        holder.actContent.setText(listDatas.get(position).getShort_desc());
        holder.actTime.setText(listDatas.get(position).getCreate_time());
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, so the adapter can start without data.
        return null != listDatas ? listDatas.size() : 0;
    }

    /**
     * Keeps a reference to the given list, not a copy, and calls notifyDataSetChanged so every
     * visible row rebinds.
     */
    public void replaceData(List<ActivityBean> list) {
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<ActivityBean> list) {
        this.listDatas = list;
    }

    /**
     * Throws if pos is outside the current list or if the list is null.
     */
    public ActivityBean getData(int pos) {
        return listDatas.get(pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.act_name)
        TextView actName;

        @BindView(R.id.act_time)
        TextView actTime;

        @BindView(R.id.act_content)
        TextView actContent;

        @BindView(R.id.act_img)
        ImageView actImg;


        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
