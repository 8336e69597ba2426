/*
 * Lists comments in a RecyclerView. Each CommentsBean row shows a round avatar, nickname, time,
 * text, a star rating and a four-column grid of its pictures. Each ViewHolder builds its own
 * nested RecyclerView and ImaFourAdap once, and onBindViewHolder only hands that adapter the
 * current comment's picture list. replaceData swaps the outer list and redraws.
 */
package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.milatec.frame.image.ImageLoader;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.CommentsBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class EvaluationListAdap extends RecyclerView.Adapter<EvaluationListAdap.ViewHolder> {

    private Context c;
    private LayoutInflater inflater;
    private List<CommentsBean> listDatas;

    public EvaluationListAdap(Context c, List<CommentsBean> list) {
        this.c = c;
        this.listDatas = list;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_evaluation, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The head URL goes through ImageLoader's circle loader, with Glide tied to the
        // constructor's context.
        ImageLoader.loadUrl2CircleImage(Glide.with(c), listDatas.get(position).getHead(), holder.evaluateHead, R.drawable.a1);
        holder.evaluateContent.setText(listDatas.get(position).getContent());
        holder.evaluateTime.setText(listDatas.get(position).getCreate_time());
        holder.evaluateName.setText(listDatas.get(position).getNickname());
        // getLevel must hold a decimal string such as "4" or "4.5"; Float.parseFloat throws
        // NumberFormatException on other text and NullPointerException on null.
        holder.ratingBar.setRating(Float.parseFloat(listDatas.get(position).getLevel()));
        // On a recycled row this replaces the previous comment's pictures and refreshes the nested
        // grid.
        holder.oImaFourAdap.replaceData(listDatas.get(position).getPictures());
    }

    @Override
    public int getItemCount() {
        return null != listDatas ? listDatas.size() : 0;
    }

    public void replaceData(List<CommentsBean> list) {
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<CommentsBean> list) {
        this.listDatas = list;
    }

    /**
     * Returns the CommentsBean typed as Object, so callers must cast it.
     */
    public Object getData(int pos) {
        return listDatas.get(pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.evaluate_name)
        TextView evaluateName;

        @BindView(R.id.evaluate_time)
        TextView evaluateTime;

        @BindView(R.id.evaluate_content)
        TextView evaluateContent;

        @BindView(R.id.evaluate_head)
        ImageView evaluateHead;

        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        private RecyclerView vRecvImgs;

        private ImaFourAdap oImaFourAdap;


        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
            // No @BindView covers this view, so it is found by hand.
            vRecvImgs = (RecyclerView) itemView.findViewById(R.id.vRecv_imgs);
            vRecvImgs.setLayoutManager(new GridLayoutManager(c, 4));
            // Starts with a null list, which ImaFourAdap counts as zero items until
            // onBindViewHolder supplies pictures; the inner holder uses the outer adapter's
            // context c.
            oImaFourAdap = new ImaFourAdap(c, null);
            vRecvImgs.setAdapter(oImaFourAdap);
        }
    }
}
