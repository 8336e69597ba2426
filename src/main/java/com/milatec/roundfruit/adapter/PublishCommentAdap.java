/*
 * Feeds order items to a RecyclerView in which each row takes a written comment, a star rating and
 * images chosen into a nested four-column grid. Each row's EditText and RatingBar carry their
 * position in a tag that is set at bind time. Their listeners write edits back into the ImageBean
 * at that position, so the list keeps the input while rows are recycled. Every holder creates its
 * own SelectImgAdap and registers it in selectImgAdaps, and each bind hands that grid the row's
 * image list and position. To add a picked image, a caller sets the public index and then calls
 * addSelectImgBeanData.
 */
package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;

import com.bumptech.glide.Glide;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.tool.Commonly;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.SelectImgBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishCommentAdap extends RecyclerView.Adapter<PublishCommentAdap.ViewHolder> {

    private Context c;
    private LayoutInflater inflater;
    private List<ImageBean> listDatas;
    private View.OnClickListener listener;
    /**
     * Collects the nested adapter of every ViewHolder created, so addSelectImgBeanData can find
     * the grid whose index matches. Entries are added per created holder and never removed, so a
     * recycled holder may carry the same index as the current one.
     */
    private List<SelectImgAdap> selectImgAdaps = new ArrayList<>();
    /**
     * Row that addSelectImgBeanData targets, compared against each grid's index; it is public and
     * only read here, so it must be set before that call.
     */
    public int index = 0;
    public PublishCommentAdap(Context context, List<ImageBean> list, View.OnClickListener l) {
        c = context;
        listDatas = list;
        listener = l;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.listitem_publish_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {

        // These tags must be set before the setText and setRating below: both can fire the
        // listeners, which read the tag, and a stale tag would write this item's values into the
        // previous item.
        holder.vEditContent.setTag(R.id.tag_id, pos);
        holder.ratingBar.setTag(R.id.tag_id, pos);
        // A recycled holder still shows its last item's input, so the bound item's is put back.
        holder.vEditContent.setText(listDatas.get(pos).getContent());
        // A null rating shows 0 stars; otherwise the stored string is parsed, e.g. "3.5" gives 3.5
        // stars.
        holder.ratingBar.setRating(listDatas.get(pos).getRabar() == null ? 0 : Float.parseFloat(listDatas.get(pos).getRabar()));
        Log.e("TAG", " SSSSS=" + listDatas.get(pos).getdListData().size() + " position=" + pos);
        // The grid keeps the list reference returned by getdListData, so its close-button removals
        // act on that list. pos becomes the grid's index.
        holder.oSelectImgAdap.replaceData(listDatas.get(pos).getdListData(),pos);
        // The hint shows while the image list has at most one entry, e.g. only the add tile; after
        // one image is added, a size of 2 hides it.
        holder.hint.setVisibility(ListUtils.getSize(listDatas.get(pos).getdListData()) > 1 ? View.GONE : View.VISIBLE);

        ImageLoader.loadUrl2Image(Glide.with(c), listDatas.get(pos).getHead(), holder.vImageHead, R.drawable.a1);
        holder.vImageTvName.setText(listDatas.get(pos).getName());
        holder.vImageTvSpfname.setText("规格：" + listDatas.get(pos).getSpf_name());
        holder.vImageTvNumber.setText("×" + listDatas.get(pos).getNumber());
        holder.vImageTvPrice.setText("￥" + listDatas.get(pos).getPrice());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return listDatas != null ? listDatas.size() : 0;
    }

    /**
     * Rows redraw fully, and each nested grid receives its new list when its row is bound again.
     */
    public void replaceData(List<ImageBean> list) {
        setList(list);
        notifyDataSetChanged();
    }
    private void setList(List<ImageBean> list) {
        listDatas = list;
    }

    public ImageBean getData(int pos) {
        return listDatas.get(pos);
    }

    public List<ImageBean> getDatas() {
        return listDatas;
    }

    /**
     * Looks for the first registered grid whose index matches and inserts before that grid's last
     * entry, so the trailing entry stays last. For example, [img, add] has size 2, so the new
     * image goes in at 1, giving [img, new, add]. If no grid matches, nothing is inserted, but the
     * redraw still runs.
     */
    public void addSelectImgBeanData(SelectImgBean selectImgBean) {
        for (int i = 0; i < ListUtils.getSize(selectImgAdaps); i++) {
            if (selectImgAdaps.get(i).index == index) {
                selectImgAdaps.get(i).getDatas().add(ListUtils.getSize(selectImgAdaps.get(i).getDatas())-1, selectImgBean);
                // Grids with the same index share the row's list, so the image goes in once.
                break;
            }
        }
        // A full redraw rebinds every row, so each hint and grid reflects the new count.
        notifyDataSetChanged();
    }

    /**
     * Non-static so it can reach the context, the shared listener, listDatas and selectImgAdaps of
     * the enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_tv_hint)
        TextView hint;
        @BindView(R.id.vRecv_selectImg)
        RecyclerView vRecvSelectImg;
        @BindView(R.id.comment_edit_content)
        EditText vEditContent;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.image_head)
        ImageView vImageHead;
        @BindView(R.id.image_tv_name)
        TextView vImageTvName;
        @BindView(R.id.image_tv_spfname)
        TextView vImageTvSpfname;
        @BindView(R.id.image_tv_number)
        TextView vImageTvNumber;
        @BindView(R.id.image_tv_price)
        TextView vImageTvPrice;

        private SelectImgAdap oSelectImgAdap;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);


            // Starts with a null list, so the grid has no cells until onBindViewHolder calls
            // replaceData. Taps on grid images go to the same listener this adapter was given.
            oSelectImgAdap = new SelectImgAdap(c, null, listener);
            selectImgAdaps.add(oSelectImgAdap);
            vRecvSelectImg.setLayoutManager(new GridLayoutManager(c, 4));
            vRecvSelectImg.setAdapter(oSelectImgAdap);

            vEditContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The position is read from the tag when the text changes, so after recycling
                    // the text lands in whichever item is bound now.
                    listDatas.get((Integer) vEditContent.getTag(R.id.tag_id)).setContent(Commonly.getViewText(vEditContent));

                }
            });

            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                    // Stored as a string, e.g. 4.0f becomes "4.0", which onBindViewHolder parses
                    // back.
                    int pos = (int) ratingBar.getTag(R.id.tag_id);
                    listDatas.get(pos).setRabar(rating + "");
                }
            });
        }
    }
}
