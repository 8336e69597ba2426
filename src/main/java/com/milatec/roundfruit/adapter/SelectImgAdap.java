/*
 * Backs one comment row's image grid, where each entry is either a chosen image, shown from its
 * file path with a close button, or the add tile, marked by type "1". The close button removes its
 * entry from the list passed to replaceData, in place, and then redraws. index records the row
 * this grid belongs to; replaceData sets it, and every image view carries it in a tag next to its
 * position, so the shared click listener can read both. The add tile is hidden once it sits at
 * position AppConfig.MAX_SELECT_IMG.
 */
package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zero.android.common.util.ListUtils;

import com.bumptech.glide.Glide;
import com.milatec.frame.image.ImageLoader;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.SelectImgBean;
import com.milatec.roundfruit.config.AppConfig;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

/**
 * list适配器
 */

public class SelectImgAdap extends RecyclerView.Adapter<SelectImgAdap.ViewHolder> {

    private Context c;
    private LayoutInflater inflater;
    private List<SelectImgBean> listDatas;

    private View.OnClickListener listener;
    /**
     * Row position in the outer list. PublishCommentAdap.addSelectImgBeanData compares it, and it
     * is copied into each image's tag_id2.
     */
    public int index=0;
    public SelectImgAdap(Context context, List<SelectImgBean> list, View.OnClickListener l) {
        c = context;
        listDatas = list;
        listener = l;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_selectimg, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        // Both tags are rewritten on each bind because holders are recycled: tag_id holds the cell
        // position and tag_id2 the row index.
        holder.img.setTag(R.id.tag_id, pos);
        holder.img.setTag(R.id.tag_id2, index);
        holder.ivClose.setTag(R.id.tag_id, pos);
        // Each entry needs a non-null type for this comparison. Type "1" marks the add tile, which
        // gets no close button.
        if (listDatas.get(pos).getType().equals("1")) {
            ImageLoader.loadResId2Image(Glide.with(c), R.drawable.btn_add, holder.img, R.drawable.a1);
            holder.ivClose.setVisibility(View.GONE);
            // At this position MAX_SELECT_IMG images precede the tile, so it is hidden and no
            // further add tap is possible; at any lower position it shows.
            if (pos == AppConfig.MAX_SELECT_IMG) {
                holder.img.setVisibility(View.GONE);
            } else {
                holder.img.setVisibility(View.VISIBLE);
            }
        } else {
            Log.e("TAG", " SSSSSSSSSSDAFDASFASDFAS=" + listDatas.get(pos).toString() + " position=" + pos);
            holder.img.setVisibility(View.VISIBLE);
            holder.ivClose.setVisibility(View.VISIBLE);
            ImageLoader.loadFile2Image(Glide.with(c), new File(listDatas.get(pos).getPath()), holder.img, R.drawable.a1);
        }
    }

    @Override
    public int getItemCount() {
        // The list is null until the first replaceData, because PublishCommentAdap creates the
        // grid without one, so the grid shows zero cells.
        return listDatas != null ? listDatas.size() : 0;
    }

    public void replaceData(List<SelectImgBean> list, int rowIndex) {
        // Set before the redraw, so the rebound image tags carry the new row index.
        index = rowIndex;
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<SelectImgBean> list) {
        listDatas = list;
    }

    public SelectImgBean getData(int pos) {
        return listDatas.get(pos);
    }

    public List<SelectImgBean> getDatas() {
        return listDatas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView ivClose;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
            // Image taps, including the add tile, go to the outer listener, whereas the close
            // button is handled here.
            img.setOnClickListener(listener);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position comes from the tag set at bind time. The redraw after removal
                    // retags the remaining cells, so [a, b, add] with 0 removed becomes [b, add],
                    // and b's tag becomes 0.
                    int pos = (int) view.getTag(R.id.tag_id);
                    for (int i = 0; i < ListUtils.getSize(listDatas); i++) {
                        Log.e("TAG", " ViewHolder1=" + listDatas.get(i).getType() + " ViewHolder1=" + listDatas.get(i).getPath());
                    }
                    // Only this grid is notified, so the outer row's hint is recomputed only when
                    // that row is bound again.
                    listDatas.remove(pos);
                    for (int i = 0; i < ListUtils.getSize(listDatas); i++) {
                        Log.e("TAG", " ViewHolder=" + listDatas.get(i).getType() + " ViewHolder=" + listDatas.get(i).getPath());
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
