/*
 * Search results screen showing goods for the keywords it was started with, in a two-column grid.
 * Searches, pull-to-refresh and load-more all go through networkGetdata, which posts to
 * "Goods/goodsList" with the page in dPage; the isCelar flag, read at request time, decides
 * whether the reply replaces or extends dListData. dListData is shared by the adapter, the item
 * click handler and the cart button, all of which index it by adapter position. Tapping a cell
 * opens the goods detail page, the cart icon posts to "Cart/enterCartAdd" and shows a bottom
 * popup, and the clear icon goes through the presenter back to openSearch, which empties the
 * screen.
 */
package com.milatec.roundfruit.ui.searchResult;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.GoodsBean;
import com.milatec.roundfruit.bean.GoodsSpfBean;
import com.milatec.roundfruit.bean.HistoryBean;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.tool.RecentlySearch;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.goodsDetail.GoodsDetailAty;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.milatec.roundfruit.ui.popu.BasePopuDialon;
import com.milatec.roundfruit.ui.popu.PopuAddCart;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**搜索结果页面*/
public class SearchResultAty extends BaseAty<SearchResultView, SearchResultPresenterImpl> implements SearchResultView {



    /**
     * True means the next reply replaces dListData and false means it is appended; refresh,
     * requestData and load-more set it just before each request.
     */
    private boolean                        isCelar=true;
    private String keywords;
    private MyResultAdapter oMyResultAdapter;
    /**
     * One-based page number sent as "p": reset to 1 for a new search or refresh, raised by one for
     * load-more and lowered by one when a load-more fails.
     */
    private int                         dPage       = 1;
    /**
     * Rows shown by the adapter; positions in the grid map straight onto indexes in this list.
     */
    private List<GoodsBean>               dListData;
    /**
     * Shape of the "data" part of the goods list reply; its list may be empty or null, which
     * onComplete checks before adding.
     */
    public class Lists {
        List<GoodsBean> list;

        public List<GoodsBean> getList() {
            return list;
        }

        public void setList(List<GoodsBean> list) {
            this.list=list;
        }
    }

    @BindView(R.id.search_content)
    EditText tvContent;
    @BindView(R.id.search_result_list)
    SwipeToLoadRecyclerView mResultList;
    @BindView(R.id.empty)
    DrawableTopCenterTextView tvEmpty;
    @BindView(R.id.search_clear_img)
    ImageView imgvClear;


    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mActionBar.hide();
        // The extra may be absent, giving null; StringUtils.isEmpty then hides the clear icon.
        keywords = getIntent().getStringExtra("keywords");
        tvContent.setText(keywords);
        // Puts the cursor after the prefilled keywords.
        tvContent.setSelection(Commonly.getViewText(tvContent).length());
        imgvClear.setVisibility(StringUtils.isEmpty(keywords)?View.GONE:View.VISIBLE);
        AutoUtils.auto(tvEmpty);
        //设置列表布局
        mResultList.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
        dListData = new ArrayList<>();
        oMyResultAdapter = new MyResultAdapter();


        // Inflated without a parent, then scaled by AutoUtils and added as a footer below the grid
        // rows.
        View oEndView = LayoutInflater.from(this).inflate(R.layout.include_end, null);
        AutoUtils.auto(oEndView);
        mResultList.addFooterView(oEndView);
        mResultList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1 and replaces the list, without the progress
                // dialog since the pull indicator is already showing.
                dPage = 1;

                isCelar=true;

                networkGetdata(false);
            }
        });
        mResultList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After pages 1 and 2 are loaded dPage is 2, so this asks for page 3 and appends
                // its rows.
                dPage = dPage + 1;

                isCelar=false;

                networkGetdata(false);
            }
        });
        //条目点击
        mResultList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions not inside dListData are ignored, so a tap past the data rows cannot
                // index out of range.
                if(position < ListUtils.getSize(dListData)){
                    Bundle oBundle = new Bundle();
                    oBundle.putString("goods_id", dListData.get(position).getGoods_id());
                    startActivity(GoodsDetailAty.class, oBundle);
                }
            }
        });
        mResultList.setAdapter(oMyResultAdapter);
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.aty_search_result;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected SearchResultPresenterImpl getPresenter() {
        return new SearchResultPresenterImpl(keywords);
    }


    @Override
    protected void requestData() {
        // Initial and search-button loads: first page, replace the list, and show the progress
        // dialog.
        dPage=1;
        isCelar=true;
        networkGetdata(true);
    }

    private void networkGetdata(boolean isShowProgress) {
        if(isShowProgress){
            showProgress();
        }
        HttpParams params = new HttpParams();
        // The station id is the text before the "!&&&!" separator in the cached city value, so
        // "12!&&&!X" sends "12".
        params.put("station_id",ProjectCache.getCityId().split("!&&&!")[0]);
        params.put("keywords",keywords);
        params.put("p",dPage);
        // Whether this reply replaces the list is decided when it is asked for.
        final boolean clear = isCelar;

        new ApiTool<Lists>().postApi("Goods/goodsList", params, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> response, Call call, Response rawResponse) {
                if (clear){
                    dListData.clear();
                }
                // An empty or null list from the server adds nothing, so a load-more past the last
                // page leaves the rows as they were.
                if(!ListUtils.isEmpty(response.getData().getList())) dListData.addAll(response.getData().getList());
                // The empty view depends on the merged list, so it shows only when no rows remain
                // after this reply.
                tvEmpty.setVisibility(ListUtils.isEmpty(dListData)?View.VISIBLE:View.GONE);
                oMyResultAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String data) {
                // A failed load-more leaves the page to be asked for again.
                if (!isCelar) dPage--;
            }

            @Override
            public void onFinish() {
                // Both indicators are stopped whichever one started the request, after success or
                // failure alike.
                super.onFinish();
                mResultList.stopLoadMore();
                mResultList.stopRefreshing();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked to the activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.search_back, R.id.search_click,R.id.search_clear_img,R.id.search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back://返回
                finish();
                break;
            case R.id.search_click://搜索按钮
                // Takes the typed text as the new keywords; an empty entry only shows a toast and
                // sends no request.
                keywords = Commonly.getViewText(tvContent);
                if(StringUtils.isEmpty(keywords)){
                    showToast("请输入搜索内容！");
                    return;
                }
                // Records the search with the current time in milliseconds as the history
                // timestamp.
                RecentlySearch.save(this, new HistoryBean(keywords, String.valueOf(new Date().getTime())));
                isCelar=false;
                dPage=1;
                // requestData sets isCelar back to true and dPage to 1, so a new search replaces
                // the rows and shows progress.
                requestData();




                break;
            case R.id.search_clear_img:
                // Goes through the presenter, which calls openSearch on this view.
                presenter.onClearClick();
                break;
            case R.id.search_clear:
                break;
        }
    }

    @Override
    public void openSearch() {
        tvContent.setText("");
        keywords="";
        isCelar=false;
        dPage=1;
        dListData.clear();
        oMyResultAdapter.notifyDataSetChanged();
    }

    /**
     * 列表适配器
     */
    public class MyResultAdapter extends RecyclerView.Adapter<MyResultAdapter.ViewHolder> {

        @Override
        public MyResultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent; the holder scales and binds the returned view.
            View oView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_index, null, false);
            MyResultAdapter.ViewHolder oViewHolder = new MyResultAdapter.ViewHolder(oView);
            return oViewHolder;
        }

        @Override
        public void onBindViewHolder(MyResultAdapter.ViewHolder holder, int position) {
            // In a two-span grid even positions are the left column: e.g. position 4 is left and
            // gets 20 left padding, position 5 is right and gets 10 on both sides.
            if(position%2 == 0){
                holder.falayIndex.setPadding(AutoUtils.getPercentHeightSize(20), 0, 0, AutoUtils.getPercentHeightSize(15));
            }else {
                holder.falayIndex.setPadding(AutoUtils.getPercentHeightSize(10), 0, AutoUtils.getPercentHeightSize(10), AutoUtils.getPercentHeightSize(15));
            }

            ImageLoader.loadUrl2Image(glide,
                    dListData.get(position).getCover(), holder.vGoodsImge, R.drawable.a1);
            holder.vGoodsName.setText(dListData.get(position).getGoods_name());
            holder.vGoodsIntroduce.setText(dListData.get(position).getShort_desc());
            holder.vGoodsNumber.setText(dListData.get(position).getSales());
            holder.vGoodsPrice.setText(dListData.get(position).getPrice());
            // Stores the current position on the cart icon on every bind, so a recycled holder's
            // click reads the row it now shows.
            holder.addCart.setTag(R.id.tag_id, position);//加入购物车
            // A total stock of exactly "0" shows the no-goods label over the cell.
            holder.vTvNoGoods.setVisibility(dListData.get(position).getStock_all().equals("0") ? View.VISIBLE : View.GONE);



        }

        @Override
        public int getItemCount() {
            // Follows dListData, so the grid shows as many cells as loaded rows; the footer is
            // added by the list view.
            return ListUtils.getSize(dListData);
        }

        /**ViewHolder*/
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.list_index_content)
            LinearLayout linlayContent;
            @BindView(R.id.list_index_content1)
            FrameLayout falayContent1;
            @BindView(R.id.list_index)
            FrameLayout falayIndex;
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
            @BindView(R.id.list_index_cart)
            ImageView addCart;
            @BindView(R.id.index_goods_no_goods)
            TextView vTvNoGoods;

            /**
             * Scales and binds the cell once per holder, then attaches one cart listener that
             * finds its row through the position tag instead of keeping it.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                ButterKnife.bind(this, itemView);
                addCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position written by onBindViewHolder and uses it to pick the
                        // goods id from dListData.
                        final int position = (int)v.getTag(R.id.tag_id);
                        HttpParams params = new HttpParams();
                        params.put("goods_id", dListData.get(position).getGoods_id());
                        params.put("m_id", GetUser.getUserId());
                        params.put("station_id", ProjectCache.getCityId().split("!&&&!")[0]);

                        // On success the popup is built from the reply's GoodsSpfBean and shown at
                        // the bottom; no onError is overridden here.
                        new ApiTool<GoodsSpfBean>().postApi("Cart/enterCartAdd", params, new ApiListener<MilaTecResponse<GoodsSpfBean>>() {
                            @Override
                            public void onComplete(MilaTecResponse<GoodsSpfBean> response, Call call, Response rawResponse) {
                                PopuAddCart oPopuAddCart = new PopuAddCart();
                                oPopuAddCart.init(SearchResultAty.this);
                                    // When the popup reports no delivery point, a dialog offers a
                                    // button that only closes it and one that opens CityAty to
                                    // change location.
                                    oPopuAddCart.setOnNoSend(new PopuAddCart.OnNoSend() {
                                        @Override
                                        public void noSend() {
                                            SearchResultAty.this.showDialog("提示！", "未匹配到符合的配送点", "继续浏览", "切换位置", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {

                                                        }
                                                    }, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            SearchResultAty.this.startActivity(CityAty.class, null);
                                                        }
                                                    }
                                            );
                                        }
                                    });
                                oPopuAddCart.show(BasePopuDialon.Location.BOTTOM, response.getData());
                            }
                        });
                    }
                });
            }
        }
    }
}
