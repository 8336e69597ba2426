/*
 * Shows a comment's pictures as a grid of images and opens PhotoViewAty on tap. onBindViewHolder
 * loads each URL and stores the row position in the image's tag. The click listener, set once per
 * holder, reads that tag and sends every picture URL of the current list, plus the tapped index,
 * to the viewer.
 */
package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zero.android.common.util.ListUtils;

import com.bumptech.glide.Glide;
import com.milatec.frame.image.ImageLoader;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.CommentsBean;
import com.milatec.roundfruit.ui.custom.PhotoViewAty;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ImaFourAdap extends RecyclerView.Adapter<ImaFourAdap.ViewHolder> {

    private Context c;
    private LayoutInflater inflater;
    private List<CommentsBean.PicturesBeanX> listDatas;

    public ImaFourAdap(Context c, List<CommentsBean.PicturesBeanX> list) {
        this.c = c;
        this.listDatas = list;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_ima_four, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The listener is attached only once in the holder, so the position must be stored on each
        // bind for a recycled view to report its current row.
        holder.img.setTag(R.id.tag_id, position);
        ImageLoader.loadUrl2Image(Glide.with(c), listDatas.get(position).getAbs_url(), holder.img, R.drawable.a1);
    }

    @Override
    public int getItemCount() {
        return null != listDatas ? listDatas.size() : 0;
    }

    public void replaceData(List<CommentsBean.PicturesBeanX> list) {
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<CommentsBean.PicturesBeanX> list) {
        this.listDatas = list;
    }

    public CommentsBean.PicturesBeanX getData(int pos) {
        return listDatas.get(pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: with three pictures, tapping the second reads pos 1, and the viewer
                    // gets all three URLs with pos 1.
                    int pos = (int) view.getTag(R.id.tag_id);
                    ArrayList<String> list = new ArrayList<>();
                    // Builds the URL list at click time from listDatas, so it reflects the latest
                    // replaceData.
                    for (int i = 0; i < ListUtils.getSize(listDatas); i++) {
                        list.add(listDatas.get(i).getAbs_url());
                    }
                    Intent intent = new Intent(c, PhotoViewAty.class);
                    // An ArrayList<String> is Serializable, so it travels under "data" beside the
                    // int "pos".
                    intent.putExtra("data", list);
                    intent.putExtra("pos", pos);
                    c.startActivity(intent);
                }
            });

        }
    }
}
