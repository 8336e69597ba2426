/*
 * Shows the signed-in user's collected goods as a paged two-column grid, with a spacer header and
 * an end footer, backed by dListData. requestData(), the refresh gesture and the load-more gesture
 * each set dPage and isClear and then call network(). The network() callback either replaces or
 * extends dListData, toggles the empty layout and refreshes myIndexAdapter. The nested adapter
 * binds each GoodsBean into a card. A card's cart button fetches spec data and opens an
 * add-to-cart popup, and its collection button clears the collected flag on the server and
 * locally.
 */
package com.milatec.roundfruit.ui.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.GoodsBean;
import com.milatec.roundfruit.bean.GoodsSpfBean;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.goodsDetail.GoodsDetailAty;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.milatec.roundfruit.ui.popu.BasePopuDialon;
import com.milatec.roundfruit.ui.popu.PopuAddCart;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @features 我的收藏
 */
public class MyCollectionAty extends BaseAty {

    /**
     * Filled by MyCollectionAty_ViewBinding when ButterKnife.bind(this) runs in onCreate. It wraps
     * the RecyclerView and carries the header and footer views.
     */
    @BindView(R.id.swipe_list)
    SwipeToLoadRecyclerView vSwipeList;
    /**
     * Made visible only when dListData is empty after a response, and hidden otherwise.
     */
    @BindView(R.id.empty)
    RelativeLayout empty;

    /**
     * Goods accumulated across all loaded pages. Index i matches adapter position i in
     * onBindViewHolder, but item-click position i+1 because of the header.
     */
    private List<GoodsBean> dListData = new ArrayList<>();
    /**
     * Read by network()'s callback: true replaces dListData with the response page, false appends
     * the page to it.
     */
    private boolean isClear = true;
    /**
     * Page number sent as "p". It is reset to 1 on refresh and incremented before each load-more.
     */
    private int dPage = 1;
    private MyIndexAdapter myIndexAdapter = new MyIndexAdapter();
    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("我的收藏");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_mycollection;
    }

    @Override
    protected void initialized() {
        // Two spans, so goods appear two per row.
        vSwipeList.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));

        // Plain coloured spacer used as the header. It occupies click position 0, which is why the
        // item-click listener subtracts one.
        View view = new View(this);
        view.setMinimumHeight(AutoUtils.getPercentHeightSize(20));
        view.setBackgroundColor(0xfff5f5f5);
        vSwipeList.addHeaderView(view);

        vSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and tells the callback to discard the old rows.
                // network(false) skips the progress dialog.
                dPage = 1;
                isClear = true;
                network(false);
            }
        });
        vSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more advances the page before the request, for example from 2 to 3, and
                // keeps the existing rows so that page 3 is appended.
                dPage++;
                isClear = false;
                network(false);
            }
        });
        vSwipeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the header. Position 1 maps to dListData index 0, and that item's
                // goods_id is passed to GoodsDetailAty.
                if (position!=0){
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id",dListData.get(position-1).getGoods_id());
                    startActivity(GoodsDetailAty.class,bundle);
                }
            }
        });
        // Footer is inflated without a parent and scaled by AutoUtils before it is added below the
        // list.
        View foot = LayoutInflater.from(this).inflate(R.layout.include_end, null);
        AutoUtils.auto(foot);
        vSwipeList.addFooterView(foot);
        vSwipeList.setAdapter(myIndexAdapter);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        // Initial load: page 1, replace any existing data, and network(true) shows the progress
        // dialog.
        dPage = 1;
        isClear = true;
        network(true);
    }

    /**
     * Posts a request for the current dPage to Center/getMyCollection. isProg only decides whether
     * showProgress() is called first.
     */
    private void network(boolean isProg) {
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        // Sends only the text before the first "!&&&!" in the cached city string as station_id.
        // With no separator, the whole string is sent.
        params.put("station_id", ProjectCache.getCityId().split("!&&&!")[0]);
        params.put("p", dPage + "");
        if (isProg) showProgress();
        new ApiTool<MilaTecResponse<Lists>>().postApi("Center/getMyCollection", params, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> response, Call call, Response rawResponse) {
                // isClear is read when the response arrives, not when the request was made. A
                // gesture that fires in between therefore changes how this page is merged.
                if (isClear)
                    dListData.clear();
                // A null data object or an empty list adds nothing. Combined with isClear, that
                // leaves the list empty and the empty layout shown.
                if (response.getData() != null && !ListUtils.isEmpty(response.getData().getList()))
                    dListData.addAll(response.getData().getList());
                Log.e("TAG", " SDSAFDASFDASFDASFDASF11");
                if (ListUtils.isEmpty(dListData)) {
                    Log.e("TAG", " SDSAFDASFDASFDASFDASF");
                    empty.setVisibility(View.VISIBLE);
                }
                else {
                    empty.setVisibility(View.GONE);
                }
                // Full refresh, because rows may have been cleared, replaced or appended.
                myIndexAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // Stops both the load-more and the refresh indicator, whichever one started this
                // request.
                super.onFinish();
                vSwipeList.stopLoadMore();
                vSwipeList.stopRefreshing();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Shape of the response data: a single list of goods, which may be null.
     */
    private static class Lists {
        List<GoodsBean> list;

        public List<GoodsBean> getList() {
            return list;
        }

        public void setList(List<GoodsBean> list) {
            this.list = list;
        }
    }

    /**
     * Binds dListData directly. The position in onBindViewHolder is the list index, and the item
     * count is the list size.
     */
    public class MyIndexAdapter extends RecyclerView.Adapter<MyIndexAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent. AutoUtils scaling and view binding happen in the ViewHolder
            // constructor.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_index, null, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder vh, final int position) {
            // Positions are stored in view tags because holders are reused. The click listeners
            // read the tag at click time to find the item that is bound now.
            vh.imgvCart.setTag(R.id.tag_id, position);//把位置放在标签里面
            vh.vGoodsColl.setTag(R.id.tag_id, position);//把位置放在标签里面
            vh.linlayContent.setTag(R.id.tag_id, position);//把位置放在标签里面
            // Padding alternates by parity, so neighbouring grid cells get different side insets.
            // For example, position 4 gets left 20 only, while position 5 gets 10 on both sides;
            // both get bottom 15.
            if (position % 2 == 0) {
                vh.falayIndex.setPadding(AutoUtils.getPercentHeightSize(20), 0, 0, AutoUtils.getPercentHeightSize(15));
            } else {
                vh.falayIndex.setPadding(AutoUtils.getPercentHeightSize(10), 0, AutoUtils.getPercentHeightSize(10), AutoUtils.getPercentHeightSize(15));
            }
            // Every bind replaces the previous listener. The listener still reads the position
            // from the tag rather than the captured parameter.
            vh.imgvCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = (int) view.getTag(R.id.tag_id);
                    showProgress();
                    HttpParams params = new HttpParams();
                    params.put("goods_id", dListData.get(position).getGoods_id());
                    params.put("m_id", GetUser.getUserId());
                    params.put("station_id", ProjectCache.getCityId().split("!&&&!")[0]);
                    // Posts the item's goods_id, user and station to Cart/enterCartAdd, then shows
                    // the returned GoodsSpfBean in a bottom add-to-cart popup.
                    new ApiTool<MilaTecResponse<GoodsSpfBean>>().postApi("Cart/enterCartAdd", params, new ApiListener<MilaTecResponse<GoodsSpfBean>>() {
                        @Override
                        public void onComplete(MilaTecResponse<GoodsSpfBean> response, Call call, Response rawResponse) {
                            PopuAddCart popuAddCart = new PopuAddCart();
                            popuAddCart.init(MyCollectionAty.this);
                            // If the popup reports that it cannot deliver, a dialog offers to keep
                            // browsing (which does nothing) or to open CityAty and change
                            // location.
                            popuAddCart.setOnNoSend(new PopuAddCart.OnNoSend() {
                                @Override
                                public void noSend() {
                                    showDialog("提示！", "未匹配到符合的配送点", "继续浏览", "切换位置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            startActivity(CityAty.class, null);
                                        }
                                    });
                                }
                            });
                            popuAddCart.show(BasePopuDialon.Location.BOTTOM, response.getData());
                        }
                    });
                }
            });
            ImageLoader.loadUrl2Image(glide, dListData.get(position).getCover(), vh.vGoodsImge, R.drawable.a1);
            vh.vGoodsName.setText(dListData.get(position).getGoods_name());
            vh.vGoodsIntroduce.setText(dListData.get(position).getShort_desc());
            vh.vGoodsNumber.setText(dListData.get(position).getSales());
            vh.vGoodsPrice.setText(dListData.get(position).getPrice());
            // vGoodsColl is always visible in this list, and its drawable is chosen from isColl.
            vh.vGoodsColl.setVisibility(View.VISIBLE);
            vh.vGoodsColl.setImageResource(dListData.get(position).isColl() ? R.drawable.btn_cang_default : R.drawable.btn_cang_pressed);
            // The no-goods label shows only when stock_all is exactly the string "0".
            vh.vTvNoGoods.setVisibility(dListData.get(position).getStock_all().equals("0") ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return ListUtils.getSize(dListData);
        }

        /**
         * Holds one card's views. MyCollectionAty$MyIndexAdapter$ViewHolder_ViewBinding fills its
         * fields.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.list_index_content)
            LinearLayout linlayContent;
            @BindView(R.id.list_index_content1)
            FrameLayout falayContent1;
            @BindView(R.id.list_index)
            FrameLayout falayIndex;
            @BindView(R.id.list_index_cart)
                    ImageView imgvCart;
            @BindView(R.id.index_goods_coll)
            ImageView vGoodsColl;
            @BindView(R.id.index_goods_img)
            ImageView vGoodsImge;
            @BindView(R.id.index_goods_name)
            TextView vGoodsName;
            @BindView(R.id.index_goods_introduce)
            TextView vGoodsIntroduce;
            @BindView(R.id.index_goods_number)
            TextView vGoodsNumber;
            @BindView(R.id.index_goods_price)
            TextView vGoodsPrice;
            @BindView(R.id.index_goods_no_goods)
            TextView vTvNoGoods;

            public ViewHolder(View itemView) {
                super(itemView);
                // Scaling runs before binding, and binding runs before the listener below, because
                // vGoodsColl stays null until bind fills it.
                AutoUtils.auto(itemView);
                ButterKnife.bind(this, itemView);
                // Set once per holder, unlike the cart listener, so it depends entirely on the
                // position tag written in onBindViewHolder.
                vGoodsColl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final int pos = (int) view.getTag(R.id.tag_id);
                        // Only a collected item reacts. The request goes to Goods/goodsCollection,
                        // and on completion the item is marked as not collected but stays in
                        // dListData until the next refresh.
                        if (dListData.get(pos).isColl()) {
                            HttpParams params = new HttpParams();
                            params.put("m_id", GetUser.getUserId());
                            params.put("goods_id", dListData.get(pos).getGoods_id());
                            showProgress();
                            new ApiTool<MilaTecResponse<Void>>().postApi("Goods/goodsCollection", params, new ApiListener<MilaTecResponse<Void>>() {
                                @Override
                                public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                                    dListData.get(pos).setColl(false);
                                    myIndexAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
            }
        }
    }
}
