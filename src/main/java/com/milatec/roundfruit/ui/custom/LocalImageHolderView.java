/*
 * Supplies the banner with one view per page: createView inflates a bare ImageView once, and
 * UpdateUI fills that same view with the picture of the page's advert.
 */
package com.milatec.roundfruit.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.zero.android.common.view.banner.holder.Holder;

import com.bumptech.glide.Glide;
import com.milatec.frame.image.ImageLoader;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.IndexBean;

/**
 * One page of the home banner: the advert's picture.
 */
public class LocalImageHolderView implements Holder<IndexBean.AdvertsBean> {
    /**
     * Kept between calls, so UpdateUI must follow createView on the same holder instance.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the layout's root must itself be an ImageView for the cast
        // to hold.
        imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_banner_image, null, false);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, IndexBean.AdvertsBean data) {
        ImageLoader.loadUrl2Image(Glide.with(context), data.getAbs_url(), imageView, R.drawable.a1);
    }
}
