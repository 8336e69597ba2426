/*
 * Shows a two-column grid of goods for one category, fetched page by page from the server, with
 * tabs that change the sort order. requestData, pull-to-refresh, load-more and the tab clicks each
 * set dPage, isCelar and dSort and then call networkGetData. Its reply either replaces or extends
 * dListData before the adapter redraws from it. Each row's cart icon fetches that item's options
 * and opens an add-to-cart popup. An indicator under the tabs slides to the chosen tab, and
 * attachView builds a window-wide mask and bottom panel that showAddGoods and hideAddGoods slide
 * in and out.
 */
package com.milatec.roundfruit.ui.goodsList;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.flowlayout.FlowLayout;
import cn.zero.android.common.view.flowlayout.TagAdapter;
import cn.zero.android.common.view.flowlayout.TagFlowLayout;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;
import cn.zero.android.common.view.textview.DrawableRightCenterTextView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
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
import com.milatec.roundfruit.ui.tools.Utils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description 商品列表
 */
public class GoodsListAty extends BaseAty<GoodsListView, GoodsListPresenterImpl> implements GoodsListView {


    @BindView(R.id.goods_list)
    SwipeToLoadRecyclerView mGoodsList;
    @BindView(R.id.empty)
    RelativeLayout empty;

    @BindView(R.id.bh_goods_default_click)
    TextView tvDefaultClick;
    @BindView(R.id.bh_goods_sales_click)
    TextView tvSalesClick;
    @BindView(R.id.bh_goods_evaluate_click)
    TextView tvEvaluateClick;
    @BindView(R.id.bh_goods_price_click)
    DrawableRightCenterTextView tvPriceClick;
    /**
     * Underline bar that selectChage moves and stretches beneath the chosen sort tab.
     */
    @BindView(R.id.view_divider)
    FrameLayout vDivider;

    //添加商品
    private View fullMaskView;
    /**
     * Bottom panel attached to the window by attachView. It starts GONE and is moved by animating
     * translationY.
     */
    private View addGoods;
    /**
     * Stays 0 unless the device has a navigation bar. The panel's resting position is lifted by
     * this amount so it sits above that bar.
     */
    private int navigationBarHeight = 0;
    /**
     * Distance from the panel's top to the bottom of its parent. It is measured after layout in
     * showAddGoods and reused by hideAddGoods to slide the panel back out.
     */
    private float panelHeight = 0;

    private ImageView goodsCover;
    private TextView tvGoodsNmae;
    private TextView tvDetailPlus;
    private TextView tvDetailNum;
    private TextView tvDetailReduce;
    private FButton fBtnGoodsToCart;


    //选择按钮集合
    private List<TextView> dRadioButtons = new ArrayList<>();
    private MyGoodsAdapter myGoodsAdapter = new MyGoodsAdapter();
    /**
     * Goods shown in the grid; the one source for getItemCount, row binding and item clicks.
     */
    private List<GoodsBean> dListData = new ArrayList<GoodsBean>();
    /**
     * Sort code sent to the server; the empty string belongs to the default tab.
     */
    private String dSort = "";
    /**
     * True when the next reply should replace dListData, false when it should be appended to it.
     */
    private boolean isCelar = true;
    /**
     * Page number sent as "p". Every load path sets it to 1 or increments it before requesting, so
     * the initial 0 is never sent.
     */
    private int dPage = 0;
    /**
     * Footer row added below the goods by onCreateActivity.
     */
    View food;
    private String goods_cate_id;
    private String title;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_goods_list;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // The category id and title come from the starting Intent, and the id is sent with every
        // list request.
        goods_cate_id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        setTitle(title);
        // Two columns, which onBindViewHolder matches by padding rows differently at even and odd
        // positions.
        mGoodsList.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
        mGoodsList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1 and replaces the list, without the progress
                // dialog.
                dPage = 1;
                isCelar = true;
                networkGetData(false);
            }
        });
        mGoodsList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("TAG", "SSSSSDSFAFADSF");
                // Load-more asks for the next page and appends it. The page is raised before the
                // request, and a failed request takes it back.
                dPage++;
                isCelar = false;
                networkGetData(false);
            }
        });
        mGoodsList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {
                // A click at a position past the loaded goods, as on the added footer, opens
                // nothing. Otherwise the goods id is passed to the detail screen.
                if (position < ListUtils.getSize(dListData)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", dListData.get(position).getGoods_id());
                    startActivity(GoodsDetailAty.class, bundle);
                }
            }
        });
        food = LayoutInflater.from(this).inflate(R.layout.include_end, null);
        AutoUtils.auto(food);
        mGoodsList.addFooterView(food);
        mGoodsList.setAdapter(myGoodsAdapter);
        // Must run before showAddGoods, which uses the mask, panel and panel fields that
        // attachView creates.
        attachView();
    }

    @Override
    protected void initialized() {
        // Order matters: selectChage indexes this list with 0 to 3, matching the four tab cases in
        // onViewClicked.
        dRadioButtons.add(tvDefaultClick);
        dRadioButtons.add(tvSalesClick);
        dRadioButtons.add(tvEvaluateClick);
        dRadioButtons.add(tvPriceClick);
    }

    @Override
    protected GoodsListPresenterImpl getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        // First load: page 1, replacing the list, with the progress dialog shown.
        dPage = 1;
        isCelar = true;
        networkGetData(true);
    }

    private void networkGetData(boolean isShow) {
        HttpParams params = new HttpParams();
        // Only the text before the first "!&&&!" in the cached city value is sent as the station
        // id. With no separator, split returns the whole value, which is sent as is.
        params.put("station_id", ProjectCache.getCityId().split("!&&&!")[0]);
        params.put("goods_cate_id", goods_cate_id);
        params.put("sort", dSort);
        params.put("p", dPage + "");
        // Only the first load and the tab clicks pass true; refresh and load-more pass false.
        if (isShow) {
            showProgress();
        }
        // Whether this reply replaces the list is decided when it is asked for.
        final boolean clear = isCelar;
        new ApiTool<MilaTecResponse<Lists>>().postApi("Goods/goodsList", params, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> data, Call call, Response response) {
                // Example: on a load-more for page 2, clear is false, so the goods already shown
                // stay and the new page is added after them.
                if (clear) {
                    dListData.clear();
                }
                // A missing payload or an empty list adds nothing. With clear set, the screen
                // can then show the empty view.
                if (data.getData() != null && !ListUtils.isEmpty(data.getData().getList())) {
                    dListData.addAll(data.getData().getList());
                }
                // The check is on the combined list, so an empty later page keeps the loaded goods
                // visible.
                empty.setVisibility(ListUtils.isEmpty(dListData) ? View.VISIBLE : View.GONE);
                myGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String data) {
                // A failed load-more leaves the page to be asked for again.
                if (!isCelar) dPage--;
            }

            @Override
            public void onFinish() {
                // Stops both the load-more and the refresh indicator, whichever one began this
                // request.
                super.onFinish();
                mGoodsList.stopLoadMore();
                mGoodsList.stopRefreshing();
            }
        });
    }

    /**
     * Shape of the reply payload: list holds the goods of one page and may be null or empty.
     */
    private class Lists {
        List<GoodsBean> list;

        public List<GoodsBean> getList() {
            return list;
        }

        public void setList(List<GoodsBean> list) {
            this.list = list;
        }
    }

    /**
     * Draws rows from dListData and wires each row's cart icon to an add-to-cart request.
     */
    public class MyGoodsAdapter extends RecyclerView.Adapter<MyGoodsAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row root's layout params are not resolved against
            // the grid; the holder then scales the row with AutoUtils.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_index, null, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The position is stored in the view's tag, so the click listener reads it from the
            // clicked view at click time rather than relying on the captured value.
            holder.imgvCart.setTag(R.id.tag_id, position);
            holder.linlayContent.setTag(R.id.tag_id, position);
            // In the two-column grid, even positions are the left column. They get 20 left and 15
            // bottom padding, while odd positions get 10 on both sides and 15 at the bottom. All
            // values are scaled to the screen by AutoUtils.
            if (position % 2 == 0) {
                holder.falayIndex.setPadding(AutoUtils.getPercentHeightSize(20), 0, 0, AutoUtils.getPercentHeightSize(15));
            } else {
                holder.falayIndex.setPadding(AutoUtils.getPercentHeightSize(10), 0, AutoUtils.getPercentHeightSize(10), AutoUtils.getPercentHeightSize(15));
            }
            holder.imgvCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fetches the options for this row's goods, for the current user and station,
                    // before any popup appears; the progress dialog is shown meanwhile.
                    int pos = (int) view.getTag(R.id.tag_id);
                    showProgress();
                    HttpParams params = new HttpParams();
                    params.put("goods_id", dListData.get(pos).getGoods_id());
                    params.put("m_id", GetUser.getUserId());
                    params.put("station_id", ProjectCache.getCityId().split("!&&&!")[0]);
                    new ApiTool<MilaTecResponse<GoodsSpfBean>>().postApi("Cart/enterCartAdd", params,
                            new ApiListener<MilaTecResponse<GoodsSpfBean>>() {
                                @Override
                                public void onComplete(MilaTecResponse<GoodsSpfBean> data, Call call, Response response) {
                                    // A new popup is built for each reply and shown at the bottom
                                    // with the returned options. If it reports noSend, a dialog
                                    // offers to keep browsing, which does nothing, or to switch
                                    // location through CityAty.
                                    PopuAddCart popuAddCart = new PopuAddCart();
                                    popuAddCart.init(GoodsListAty.this);
                                    popuAddCart.setOnNoSend(new PopuAddCart.OnNoSend() {
                                        @Override
                                        public void noSend() {
                                            showDialog("提示！", "未匹配到符合的配送点", "继续浏览", "切换位置", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    startActivity(CityAty.class, null);
                                                }
                                            });
                                        }
                                    });
                                    popuAddCart.show(BasePopuDialon.Location.BOTTOM, data.getData());
                                }
                            });
                }
            });
            ImageLoader.loadUrl2Image(glide, dListData.get(position).getCover(), holder.vGoodsImge, R.drawable.a1);
            holder.vGoodsName.setText(dListData.get(position).getGoods_name());
            holder.vGoodsIntroduce.setText(dListData.get(position).getShort_desc());
            holder.vGoodsNumber.setText(dListData.get(position).getSales());
            holder.vGoodsPrice.setText(dListData.get(position).getPrice());
            // The out-of-stock label shows only when stock_all is exactly the text "0".
            holder.vTvNoGoods.setVisibility(dListData.get(position).getStock_all().equals("0") ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return ListUtils.getSize(dListData);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.list_index_content)
            LinearLayout linlayContent;
            @BindView(R.id.list_index_content1)
            FrameLayout falayContent1;
            @BindView(R.id.list_index)
            FrameLayout falayIndex;
            @BindView(R.id.list_index_cart)
            ImageView imgvCart;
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
                // Scales the row with AutoUtils before ButterKnife fills the fields through the
                // generated binding class.
                AutoUtils.auto(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    private void attachView() {
        //添加商品
        fullMaskView = View.inflate(this, R.layout.ui_view_full_mask_layout, null);
        ((ViewGroup) getWindow().getDecorView()).addView(fullMaskView);
        // The mask covers the whole window, as it is added to the decor view, and tapping it
        // closes the panel.
        fullMaskView.setVisibility(View.GONE);
        fullMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAddGoods();
            }
        });

        addGoods = View.inflate(this, R.layout.aty_add_cart, null);
        AutoUtils.auto(addGoods);
        LinearLayout linlayContent = (LinearLayout) addGoods.findViewById(R.id.add_cart_content);
        // This empty listener makes the panel body take taps, so touches inside it do not reach
        // the mask beneath and close the panel.
        linlayContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        ImageView imgvClose = (ImageView) addGoods.findViewById(R.id.add_goods_close);
        imgvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAddGoods();
            }
        });

        tvDetailPlus = (TextView) addGoods.findViewById(R.id.list_cart_plus);
        tvDetailNum = (TextView) addGoods.findViewById(R.id.list_cart_edit_num);
        tvDetailReduce = (TextView) addGoods.findViewById(R.id.list_cart_reduce);
        fBtnGoodsToCart = (FButton) addGoods.findViewById(R.id.add_goods_to_cart);
        goodsCover = (ImageView) addGoods.findViewById(R.id.add_goods_cover);

        //规格数据
        TagFlowLayout tagFlowLayout = (TagFlowLayout) addGoods.findViewById(R.id.list_goods_detail_spec_list);
        // Ten fixed option labels, "10g" for i = 0 up to "100g" for i = 9.
        final List<String> list = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            list.add((i + 1) * 10 + "g");
        }
        final TagAdapter<String> tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                View view = LayoutInflater.from(GoodsListAty.this).inflate(R.layout.listitem_spec, null, false);
                AutoUtils.auto(view);
                TextView tvSpec = (TextView) view.findViewById(R.id.list_spec);

                tvSpec.setText(list.get(position));

                return view;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        // At most one option can be selected, and a tap replaces the selection with that tag
        // alone.
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tagAdapter.setSelectedList(new int[]{position});
                return true;
            }
        });

        // The panel spans the window width and sits at its bottom edge, hidden until showAddGoods.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.BOTTOM;
        ((ViewGroup) getWindow().getDecorView()).addView(addGoods, layoutParams);
        addGoods.setVisibility(View.GONE);

        // Without a navigation bar the height stays 0 and the panel rests on the window's bottom
        // edge.
        if (Utils.hasNavigationBar(this)) {
            navigationBarHeight = Utils.getNavigationBarHeight(this);
        }
    }

    private void showAddGoods(GoodsSpfBean data) {
        // Shows the mask, fills the panel's image from the options, then makes the panel visible
        // so it can be laid out and measured.
        fullMaskView.setVisibility(View.VISIBLE);
        ImageLoader.loadUrl2Image(glide, data.getCover(), goodsCover, R.drawable.a1);
        tvGoodsNmae.setText(data.getGoods_name());
        addGoods.setVisibility(View.VISIBLE);
        // The panel's height is known only after layout, so a listener that removes itself on
        // first call measures it and then slides the panel up from below the parent. Example:
        // parent 1920 high, panel top 1400 and navigation bar 96 give panelHeight 520, and the
        // panel animates from 520 to -96 in 200 ms.
        addGoods.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //保证只执行一次
                addGoods.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                ViewGroup parent = (ViewGroup) addGoods.getParent();
                panelHeight = parent.getHeight() - addGoods.getTop();

                ObjectAnimator.ofFloat(addGoods, "translationY", panelHeight, -navigationBarHeight).setDuration(200).start();
            }
        });
        tvDetailPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = Integer.parseInt(tvDetailNum.getText().toString());
            }
        });

        tvDetailReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = Integer.parseInt(tvDetailNum.getText().toString());
            }
        });

        fBtnGoodsToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void hideAddGoods() {
        fullMaskView.setVisibility(View.GONE);
        // Reverse of the show animation. It uses the panelHeight measured by the last showAddGoods
        // and animates to 0 if none was measured yet.
        ObjectAnimator.ofFloat(addGoods, "translationY", -navigationBarHeight, panelHeight).setDuration(200).start();
    }


    /**
     * Each tab resets to page 1, replaces the list with the progress dialog shown, colours itself
     * as selected and the others as plain, then moves the indicator.
     */
    @OnClick({R.id.bh_goods_default_click, R.id.bh_goods_sales_click, R.id.bh_goods_evaluate_click, R.id.bh_goods_price_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bh_goods_default_click:
                dSort = "";
                dPage = 1;
                isCelar = true;
                networkGetData(true);
                tvDefaultClick.setTextColor(getResources().getColor(R.color.clr_main));
                tvSalesClick.setTextColor(getResources().getColor(R.color.clr_default_sub_text));
                tvEvaluateClick.setTextColor(getResources().getColor(R.color.clr_default_sub_text));
                tvPriceClick.setTextColor(getResources().getColor(R.color.clr_default_sub_text));
                selectChage(0);
                break;
            case R.id.bh_goods_sales_click:
                dSort = "2";
                dPage = 1;
                isCelar = true;
                networkGetData(true);
                tvDefaultClick.setTextColor(getResources().getColor(R.color.clr_default_sub_text));
                tvSalesClick.setTextColor(getResources().getColor(R.color.clr_main));
                tvEvaluateClick.setTextColor(getResources().getColor(R.color.clr_default_sub_text));
                tvPriceClick.setTextColor(getResources().getColor(R.color.clr_default_sub_text));
                selectChage(1);
                break;
            case R.id.bh_goods_evaluate_click:
                dSort = "6";
                dPage = 1;
                isCelar = true;
                networkGetData(true);
                tvDefaultClick.setTextColor(getResources().getColor(R.color.clr_default_sub_text));
                tvSalesClick.setTextColor(getResources().getColor(R.color.clr_default_sub_text));
                tvEvaluateClick.setTextColor(getResources().getColor(R.color.clr_main));
                tvPriceClick.setTextColor(getResources().getColor(R.color.clr_default_sub_text));
                selectChage(2);
                break;
            case R.id.bh_goods_price_click:
                // Price toggles between two codes. The first press from any other sort sends "4",
                // the next press "5", then "4" again.
                if (dSort.equals("4")) {
                    dSort = "5";
                    dPage = 1;
                    isCelar = true;
                    networkGetData(true);
                } else {
                    dSort = "4";
                    dPage = 1;
                    isCelar = true;
                    networkGetData(true);
                }
                tvDefaultClick.setTextColor(getResources().getColor(R.color.clr_default_sub_text));
                tvSalesClick.setTextColor(getResources().getColor(R.color.clr_default_sub_text));
                tvEvaluateClick.setTextColor(getResources().getColor(R.color.clr_default_sub_text));
                tvPriceClick.setTextColor(getResources().getColor(R.color.clr_main));
                selectChage(3);
                break;
        }

    }

    /**
     * Index of the tab under the indicator. It starts at 0, so the default tab counts as already
     * selected and selectChage(0) does nothing at first.
     */
    private int lastPos;
    /**
     * Scale and translation the indicator last animated to, used as the start values of the next
     * animation so it moves on from where it stopped.
     */
    float lastScalex = 1f;
    float lastLeft = 0f;

    public void selectChage(int pos) {

        // Clicking the current tab again skips the animation, though onViewClicked has already
        // reloaded the list.
        if (lastPos != pos) {
            // The indicator is stretched to the tab's width. Example: a 120 px tab and a 60 px
            // divider give scalex 2.
            float scalex = dRadioButtons.get(pos).getMeasuredWidth() / (float) vDivider.getMeasuredWidth();


            float left = dRadioButtons.get(pos).getLeft();
            float right = dRadioButtons.get(pos).getMeasuredWidth() / 2f + left;

            // Places the divider's centre under the tab's centre, measured from the divider's
            // unmoved left edge. Example: tab left 200 and width 120 give centre 260, and with a
            // 60 px divider translationX is 230.
            float translationX = right - vDivider.getMeasuredWidth() / 2f;

            ObjectAnimator animator = ObjectAnimator.ofFloat(vDivider, "translationX", lastLeft, translationX);
            ObjectAnimator animators = ObjectAnimator.ofFloat(vDivider, "scaleX", lastScalex, scalex);
            Log.e("TAG", " 动画 scalex=" + scalex);

            lastLeft = translationX;
            lastScalex = scalex;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator, animators);
            animatorSet.setDuration(500);
            animatorSet.start();
            lastPos = pos;
        }
    }

}
