/*
 * A popup for choosing a product's specification and quantity, then either adding it to the cart
 * or going straight to order confirmation. show(location, goodsBean) binds a GoodsSpfBean: the
 * product image, name, a single-choice list of attributes and the price of the chosen attribute.
 * bean and attr_id are fields, written during binding and tag clicks and read later by the button
 * handlers in the holder. Both actions require a login and a chosen attribute. Each action posts
 * to the API with a progress indicator and closes the popup when the call completes. Direct
 * ordering also reads several fields of the cached city id, which is split on a separator.
 */
package com.milatec.roundfruit.ui.popu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.flowlayout.FlowLayout;
import cn.zero.android.common.view.flowlayout.TagAdapter;
import cn.zero.android.common.view.flowlayout.TagFlowLayout;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.AttributeBean;
import com.milatec.roundfruit.bean.ConfirmBean;
import com.milatec.roundfruit.bean.GoodsSpfBean;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.goods.ConfirmanOrderAty;
import com.milatec.roundfruit.ui.login.login.LoginAty;
import com.zhy.autolayout.utils.AutoUtils;

import okhttp3.Call;
import okhttp3.Response;

public class PopuAddCart extends BasePopuDialon<PopuAddCart.ViewHolders> {

    private GoodsSpfBean bean;
    private String attr_id;
    /**
     * Called by the direct-order button when the cached city data marks the location with "error".
     * It is invoked without a null check, so it must be set before that case can happen.
     */
    private OnNoSend onNoSend;

    @Override
    public ViewHolders onCreateWiew() {
        // The layout is inflated with a null parent. The popup's size comes from the base init
        // (full width, wrap height), not from root layout params.
        return new ViewHolders(inflater.inflate(R.layout.aty_add_cart, null));
    }

    @Override
    public void onBindView(final ViewHolders viewHolder, Object... data) {
        super.onBindView(viewHolder, data);
        // data[0] must be a GoodsSpfBean. Its goods_attribute list must have at least one entry,
        // because binding reads index 0 below.
        bean = (GoodsSpfBean) data[0];
        ImageLoader.loadUrl2Image(Glide.with(context), bean.getCover(), viewHolder.vImagCover, R.drawable.a1);
        viewHolder.vTvName.setText(bean.getGoods_name());
        viewHolder.vTvPrice.setText(bean.getPrice());

        // Each tag's label is read from the bean's list by position i, which holds the same
        // element the adapter passes in.
        final TagAdapter<AttributeBean> tagAdapter = new TagAdapter<AttributeBean>(bean.getGoods_attribute()) {
            @Override
            public View getView(FlowLayout flowLayout, int i, AttributeBean attribute) {
                View view = LayoutInflater.from(context).inflate(R.layout.listitem_spec, null, false);
                AutoUtils.auto(view);
                TextView tvSpec = (TextView) view.findViewById(R.id.list_spec);
                tvSpec.setText(bean.getGoods_attribute().get(i).getAttr_value());
                return view;
            }
        };
        viewHolder.vTagFlowLayout.setAdapter(tagAdapter);
        // Only one tag can be selected, so attr_id always names a single attribute.
        viewHolder.vTagFlowLayout.setMaxSelectCount(1);
        viewHolder.vTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                // A click records that attribute's id and shows its price. It forces the highlight
                // onto the clicked tag, and returning true marks the click handled.
                attr_id = bean.getGoods_attribute().get(i).getAttr_id();
                tagAdapter.setSelectedList(new int[]{i});
                viewHolder.vTvPrice.setText(bean.getGoods_attribute().get(i).getAttr_price());
                return true;
            }
        });

        // Binding preselects the first attribute, so attr_id is set and the first attribute's
        // price replaces the generic price shown above. For example, if attribute 0 costs 12.5,
        // the label shows 12.5 even when bean.getPrice() differs.
        attr_id = bean.getGoods_attribute().get(0).getAttr_id();
        tagAdapter.setSelectedList(new int[]{0});
        viewHolder.vTvPrice.setText(bean.getGoods_attribute().get(0).getAttr_price());
    }

    /**
     * An inner, non-static class, so its click handlers can reach the outer context, bean, attr_id
     * and close().
     */
    public class ViewHolders extends BasePopuDialon.ViewHolder {
        private ImageView vImgClose;
        private FButton vFbtnAddCart;
        private FButton vFbtnGet;
        private ImageView vImagCover;
        private TextView vTvName;
        private TextView vTvPrice;
        private TextView vTvCount;
        private TextView vTvReduce;
        private TextView vTvplus;
        private TextView vTvNumber;
        private TagFlowLayout vTagFlowLayout;

        /**
         * The quantity starts at 1 and cannot go below 1, with no upper bound here. From 1, reduce
         * does nothing and plus twice gives 3. It lives in the holder, so it is not reset when
         * show binds new data.
         */
        private int number = 1;

        public ViewHolders(View layoutView) {
            super(layoutView);
            Log.e("tag", " onCreateWiew 1");
            AutoUtils.auto(layoutView);
            vImgClose = (ImageView) layoutView.findViewById(R.id.add_goods_close);
            vFbtnAddCart = (FButton) layoutView.findViewById(R.id.add_goods_to_cart);
            vFbtnGet = (FButton) layoutView.findViewById(R.id.add_goods_to_submit);
            vImagCover = (ImageView) layoutView.findViewById(R.id.add_goods_cover);
            vTvName = (TextView) layoutView.findViewById(R.id.add_goods_name);
            vTvPrice = (TextView) layoutView.findViewById(R.id.add_goods_price);
            vTvCount = (TextView) layoutView.findViewById(R.id.add_goods_has_count);
            vTvNumber = (TextView) layoutView.findViewById(R.id.list_cart_edit_num);
            vTvReduce = (TextView) layoutView.findViewById(R.id.list_cart_reduce);
            vTvplus = (TextView) layoutView.findViewById(R.id.list_cart_plus);
            vTagFlowLayout = (TagFlowLayout) layoutView.findViewById(R.id.list_goods_detail_spec_list);

            vImgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });
            vTvReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (number > 1) {
                        number--;
                        vTvNumber.setText(number + "");
                    }
                }
            });

            vTvplus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    number++;
                    vTvNumber.setText(number + "");
                }
            });
            // The checks run in order: not logged in opens the login screen, then a missing
            // attribute shows a toast, and only then is the request sent.
            vFbtnAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!LoginStatus.isLogin()) {
                        Intent intent = new Intent(context, LoginAty.class);
                        context.startActivity(intent);
                    } else if (StringUtils.isEmpty(attr_id)) {
                        ((BaseActivity) context).showToast("请选择规格");
                    } else {
                        ((BaseActivity) context).showProgress();
                        HttpParams params = new HttpParams();
                        params.put("m_id", GetUser.getUserId());
                        params.put("goods_id", bean.getGoods_id());
                        params.put("number", "" + number);
                        params.put("attr_id", attr_id);
                        // The first field of the cached city id, split on the separator, is sent
                        // as the station id.
                        params.put("station_id", ProjectCache.getCityId().split("!&&&!")[0]);

                        // On completion it shows the server message and refreshes the cart count
                        // when the host is MainAty, then closes. The progress shown before the
                        // request is removed in onFinish.
                        new ApiTool<Void>().postApi("Cart/addToCart", params, new ApiListener<MilaTecResponse<Void>>() {
                            @Override
                            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                                ((BaseActivity) context).showToast(data.getMessage());
                                if (context instanceof MainAty) {
                                    ((MainAty) context).updataCartNumber();
                                }
                                close();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                ((BaseActivity) context).removeProgress();
                            }
                        });
                    }


                }
            });
            vFbtnGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The delivery check runs before the login check. When field 6 is "error",
                    // onNoSend handles it and nothing else happens.
                    if (StringUtils.equals(ProjectCache.getCityId().split("!&&&!")[6], "error")) {
                        onNoSend.noSend();
                    } else if (!LoginStatus.isLogin()) {
                        Intent intent = new Intent(context, LoginAty.class);
                        context.startActivity(intent);
                    } else if (StringUtils.isEmpty(attr_id)) {
                        ((BaseActivity) context).showToast("请选择规格");
                    } else {
                        ((BaseActivity) context).showProgress();
                        // params is final because the callback forwards the same request params to
                        // the confirmation screen.
                        final HttpParams params = new HttpParams();
                        params.put("m_id", GetUser.getUserId());
                        params.put("goods_id", bean.getGoods_id());
                        params.put("number", number);
                        params.put("attr_id", attr_id);
                        // Field 5 is the address id, with "-1" sent as an empty string. Fields 3
                        // and 4 go out as lng and lat, and field 0 as the station id.
                        params.put("adr_id", ProjectCache.getCityId().split("!&&&!")[5].equals("-1") ? "" : ProjectCache.getCityId().split("!&&&!")[5]);
                        params.put("station_id", ProjectCache.getCityId().split("!&&&!")[0]);
                        params.put("lng", ProjectCache.getCityId().split("!&&&!")[3]);
                        params.put("lat", ProjectCache.getCityId().split("!&&&!")[4]);
                        params.put("address_id", "");
                        new ApiTool<ConfirmBean>().postApi("Flow/directConfirmOrder", params, new ApiListener<MilaTecResponse<ConfirmBean>>() {
                            @Override
                            public void onComplete(MilaTecResponse<ConfirmBean> data, Call call, Response response) {
                                // The bundle passes the server's confirm data, the original
                                // params, goods id, quantity and attribute id to
                                // ConfirmanOrderAty, with type "goods". The popup then closes.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", data.getData());
                                bundle.putSerializable("params", params);
                                bundle.putSerializable("goods_id", bean.getGoods_id());
                                bundle.putString("number", number + "");
                                bundle.putSerializable("attribute_id", attr_id);
                                bundle.putString("type", "goods");
                                Intent intent = new Intent(context, ConfirmanOrderAty.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                close();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                ((BaseActivity) context).removeProgress();
                            }
                        });
                    }

                }
            });
        }
    }

    public void setOnNoSend(OnNoSend onNoSend) {
        this.onNoSend = onNoSend;
    }


    public interface OnNoSend {
        void noSend();
    }
}
