/*
 * Shows one product's detail screen. The activity builds its presenter from a goods_id extra and
 * asks it to load data. It renders the returned GoodsDetailsBean into a picture banner, spec tags,
 * price labels, comments, recommendations, a cart badge, and either a description or a parameter
 * panel. User actions (quantity buttons, spec taps, collect, cart, add-to-cart, buy now, panel
 * toggles) go to the presenter, which calls back through the GoodsDetailView methods here to
 * update the count, swap panels or open the order screen. The presenter and the bound view fields
 * are shared by every handler.
 */
package com.milatec.roundfruit.ui.goodsDetail;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.banner.ConvenientBanner;
import cn.zero.android.common.view.banner.holder.CBViewHolderCreator;
import cn.zero.android.common.view.banner.holder.Holder;
import cn.zero.android.common.view.banner.listener.OnItemClickListener;
import cn.zero.android.common.view.flowlayout.FlowLayout;
import cn.zero.android.common.view.flowlayout.TagAdapter;
import cn.zero.android.common.view.flowlayout.TagFlowLayout;
import cn.zero.android.common.view.linearlistview.LinearListView;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.tool.AppManager;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.adapter.EvaluationListAdap;
import com.milatec.roundfruit.adapter.RecommendGoodsAdap;
import com.milatec.roundfruit.bean.ConfirmBean;
import com.milatec.roundfruit.bean.GoodsDetailsBean;
import com.milatec.roundfruit.bean.ParametersAdap;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.custom.ScrollRecycView;
import com.milatec.roundfruit.ui.goods.ConfirmanOrderAty;
import com.milatec.roundfruit.ui.goods.EvaluationListAty;
import com.milatec.roundfruit.ui.goodsList.GoodsListAty;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.milatec.roundfruit.ui.login.login.LoginAty;
import com.milatec.roundfruit.ui.search.SearchAty;
import com.milatec.roundfruit.ui.searchResult.SearchResultAty;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailAty extends BaseAty<GoodsDetailView, GoodsDetailPresenterImpl> implements GoodsDetailView {
    @BindView(R.id.vBanner)
    ConvenientBanner vBanner;
    @BindView(R.id.order_details_titleName)
    TextView vitleName;
    @BindView(R.id.order_details_Price)
    TextView vPrice;
    @BindView(R.id.order_details_originalPrice)
    TextView vOriginalPrice;
    @BindView(R.id.order_details_vTagFlowLayout)
    TagFlowLayout vTagFlowLayout;
    @BindView(R.id.order_details_number)
    TextView vNumber;
    /**
     * Shows the purchase quantity chosen with the plus and minus buttons; in this class only
     * changSelectNumber writes it.
     */
    @BindView(R.id.list_cart_edit_num)
    TextView vSelectNumber;
    @BindView(R.id.goods_detail_evaluation_list)
    ScrollRecycView vEvLinearView;
    @BindView(R.id.goods_detail_recommend_list)
    LinearListView vRecLinearView;
    @BindView(R.id.goods_detail_recommend_layout)
    LinearLayout vReLinearLayout;
    @BindView(R.id.goods_detail_evaluation_text)
    TextView vEvaluationText;
    /**
     * Cart count badge; showData hides it when the count is empty or zero.
     */
    @BindView(R.id.mine_order_pay_nmb)
    TextView vTvCartNmb;
    @BindView(R.id.goods_detail_evaluation_linear)
    View vEvaluationLinear;
    /**
     * The WebView and the parameter list share one area: showDocs and showParameters each make one
     * of them visible and hide the other.
     */
    @BindView(R.id.goods_detail_docs)
    WebView vWebViewDocs;
    @BindView(R.id.goods_detail_parameters)
    LinearListView vParLinearListView;
    /**
     * Collect button whose top drawable showData swaps between drawableSelect and drawableNo.
     */
    @BindView(R.id.goods_detail_coll)
    DrawableTopCenterTextView vFbtnColl;

    private EvaluationListAdap oEvaluationListAdap;    // 评价列表
    private RecommendGoodsAdap oRecommendGoodsAdap;    // 推荐列表
    private ParametersAdap oParametersAdap;            // 商品参数列表

    /**
     * Top icons for the collect button in its collected and not-collected states, set up once in
     * onCreateActivity and reused by showData.
     */
    private Drawable drawableSelect, drawableNo;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("商品详情");

        // setCompoundDrawables draws a drawable inside its current bounds, so each icon is given
        // bounds of its minimum size here. Without them the icon would have empty bounds and would
        // not show.
        drawableSelect = getResources().getDrawable(R.drawable.nav_btn_collect_s);
        drawableSelect.setBounds(0, 0, drawableSelect.getMinimumWidth(), drawableSelect.getMinimumHeight());

        drawableNo = getResources().getDrawable(R.drawable.btn_shoucang);
        drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_goods_detail;
    }

    /**
     * Attaches the three adapters with no data yet; showData fills them later through replaceData.
     */
    @Override
    protected void initialized() {
        // 评价列表
        oEvaluationListAdap = new EvaluationListAdap(this, null);
        vEvLinearView.setLayoutManager(new LinearLayoutManager(this));
        vEvLinearView.setAdapter(oEvaluationListAdap);
        // 推荐列表
        oRecommendGoodsAdap = new RecommendGoodsAdap(this, null);
        vRecLinearView.setAdapter(oRecommendGoodsAdap);
        // Tapping a recommended product opens another instance of this screen. It passes that
        // product's id under the same goods_id key that getPresenter reads.
        vRecLinearView.setOnItemClickListener(new LinearListView.OnItemClickListener() {  // 条目被点击
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                Bundle data = new Bundle();
                data.putString("goods_id", (oRecommendGoodsAdap.getItem(position)).getGoods_id());
                startActivity(GoodsDetailAty.class, data);
            }
        });
        // 商品参数
        oParametersAdap = new ParametersAdap(this, null);
        vParLinearListView.setAdapter(oParametersAdap);

        // 设置原价格只有中间加线
        vOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Reads the goods_id extra of the starting intent, so every caller must put the id under that
     * key; requestData then asks this presenter to load that product.
     */
    @Override
    protected GoodsDetailPresenterImpl getPresenter() {
        return new GoodsDetailPresenterImpl(getIntent().getStringExtra("goods_id"));
    }

    @Override
    protected void requestData() {
        presenter.loadData();
    }

    /**
     * Binds the annotated fields and handlers to this activity's views; until this runs, those
     * fields are null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler for every tapped view, with the action chosen by view id.
     */
    @OnClick({R.id.list_cart_edit_num_lay, R.id.goods_detail_evaluation_text, R.id.list_cart_reduce, R.id.list_cart_plus, R.id.goods_detail_addCart, R.id.goods_detail_addGet, R.id.goods_detail_coll, R.id.goods_detail_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.list_cart_reduce:                   // 数量减
                presenter.minusNumber();
                break;
            case R.id.list_cart_plus:                     // 数量加
                presenter.addNumber();
                break;
            // Opens the full comment list for the same product id the presenter holds.
            case R.id.goods_detail_evaluation_text:       // 查看全部评价
                Bundle data = new Bundle();
                data.putString("goods_id", presenter.goods_id);
                startActivity(EvaluationListAty.class, data);
                break;
            case R.id.goods_detail_coll:                 // 收藏
                // A signed-out user is sent to the login screen and no collect request is made;
                // the same check guards the cart, add-to-cart and buy-now cases.
                if (!LoginStatus.isLogin()) {
                    startActivity(LoginAty.class, null);
                } else {
                    presenter.addColl();
                }
                break;
            case R.id.goods_detail_cart:                // 购物车
                if (!LoginStatus.isLogin()) {
                    startActivity(LoginAty.class, null);
                } else {
                    // Closes the search, search result and goods list screens and sets the shared
                    // AppConfig.IS_JUMP_CART flag before finishing this screen, so the flag is
                    // already true when it closes.
                    AppManager.getInstance().killActivity(SearchAty.class);
                    AppManager.getInstance().killActivity(SearchResultAty.class);
                    AppManager.getInstance().killActivity(GoodsListAty.class);
                    AppConfig.IS_JUMP_CART = true;
                    this.finish();
                }
                break;
            case R.id.goods_detail_addCart:              // 加入购物车
                if (!LoginStatus.isLogin()) {
                    startActivity(LoginAty.class, null);
                } else {
                    presenter.addCart();
                }
                break;
            case R.id.goods_detail_addGet:               // 立即购买
                if (!LoginStatus.isLogin()) {
                    startActivity(LoginAty.class, null);
                } else {
                    presenter.get();
                }
                break;
        }
    }

    /**
     * Both toggle buttons report here; the button id and its new checked state are passed
     * unchanged to the presenter's chanParametersAndDocs.
     */
    @OnCheckedChanged({R.id.goods_parameter, R.id.goods_desc})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e("TAG", " SSSSSSSSSSSSSSSSSSS=" + buttonView.getId());
        presenter.chanParametersAndDocs(buttonView.getId(), isChecked);
    }

    /**
     * Renders a freshly loaded product. showDocs makes the description the first visible panel,
     * and the comment and recommendation sections are hidden when their lists are empty. The price
     * labels read the first spec entry, so the attribute list is expected to hold at least one
     * item.
     */
    @Override
    public void showData(GoodsDetailsBean bean) {
        initBanner(bean.getPictures());
        initTagF(vTagFlowLayout, bean.getGoods_attribute());
        oEvaluationListAdap.replaceData(bean.getComments());
        oRecommendGoodsAdap.replaceData(bean.getRecommended_goods());
        showDocs(bean.getGoods_desc());

        if (ListUtils.isEmpty(bean.getComments())) {
            vEvaluationText.setVisibility(View.GONE);
            vEvaluationLinear.setVisibility(View.GONE);
        } else {
            vEvaluationText.setVisibility(View.VISIBLE);
            vEvaluationLinear.setVisibility(View.VISIBLE);
        }
        vReLinearLayout.setVisibility(ListUtils.isEmpty(bean.getRecommended_goods()) ? View.GONE : View.VISIBLE);

        vitleName.setText(bean.getGoods_name());
        vPrice.setText("￥" + bean.getGoods_attribute().get(0).getAttr_price());
        vOriginalPrice.setText("￥" + bean.getGoods_attribute().get(0).getAttr_market_price());
        vNumber.setText(bean.getSales());

        // The badge is hidden when carts is empty or parses to 0; for carts "3" it is shown with
        // the text 3. A value that is not a number makes parseInt throw NumberFormatException.
        if (StringUtils.isEmpty(bean.getCarts()) || Integer.parseInt(bean.getCarts()) == 0) {               // 没有数量
            vTvCartNmb.setVisibility(View.GONE);
        } else {
            vTvCartNmb.setVisibility(View.VISIBLE);
            vTvCartNmb.setText(bean.getCarts());
        }

        // Only the exact string "1" counts as collected; any other value shows the uncollected
        // icon.
        vFbtnColl.setCompoundDrawables(null, bean.getIs_coll().equals("1") ? drawableSelect : drawableNo, null, null);

        vPrice.setText("￥" + bean.getGoods_attribute().get(0).getAttr_price());  // 默认选中第一个规格

        // Tells the presenter that spec 0 is selected, matching the tag selection initTagF starts
        // with.
        presenter.onAttributeChang(0);                                           // 默认选中第一个
    }

    @Override
    public void showDocs(String docs) {
        Log.e("TAG", " SSSSSSSSSSSSSSSSSSS=122");
        // Shows the HTML description and hides the parameter list.
        vWebViewDocs.setVisibility(View.VISIBLE);
        vParLinearListView.setVisibility(View.GONE);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app. Colour 0 is fully transparent, so the layout behind shows through the
        // page.
        vWebViewDocs.setWebViewClient(new WebViewClient());
        vWebViewDocs.setBackgroundColor(0); // 设置背景色
        vWebViewDocs.getSettings().setJavaScriptEnabled(true);  // 启用JS
        // Loads the HTML string directly as UTF-8 text with no base URL, so relative links in it
        // have nothing to resolve against.
        vWebViewDocs.loadDataWithBaseURL(null, docs, "text/html", "UTF-8", null);
    }

    @Override
    public void showParameters(List<GoodsDetailsBean.GoodsParametersBean> bean) {
        Log.e("TAG", " SSSSSSSSSSSSSSSSSSS=123");
        // Counterpart of showDocs: hides the WebView and fills the parameter list with the given
        // rows.
        vWebViewDocs.setVisibility(View.GONE);
        vParLinearListView.setVisibility(View.VISIBLE);
        oParametersAdap.replaceData(bean);
    }

    @Override
    public void changSelectNumber(String number) {
        vSelectNumber.setText(number);
    }

    @Override
    public void openSubOrder(String goods_id, String number, HttpParams params, ConfirmBean bean, String attribute_id) {
        // Packs the order details and the fixed type value "goods" into a bundle for the order
        // confirmation screen. number + "" turns a null number into the text "null".
        Bundle data = new Bundle();
        data.putSerializable("data", bean);
        data.putSerializable("params", params);

        data.putSerializable("goods_id", goods_id);
        data.putString("number", number + "");
        data.putSerializable("attribute_id", attribute_id);
        data.putString("type", "goods");

        startActivity(ConfirmanOrderAty.class, data);

    }

    @Override
    public void showNoSendAddress() {
        // Shown when no delivery point matches. The first button's listener adds no action of its
        // own; the second opens the city picker so the user can change location.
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

    // 图片轮播
    private void initBanner(List<GoodsDetailsBean.PicturesBean> list) {
        // Feeds the picture list to the banner, one LocalImageHolderView per page, with a
        // two-drawable dot indicator centred horizontally. The item click listener is empty, so
        // tapping a picture does nothing here.
        vBanner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, list)
                .setPageIndicator(new int[]{R.drawable.dot_xuanzhong, R.drawable.dot_xuanzhong_no})//设置两个点图片作为翻页指示器
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });
        // Auto-turns pages every 5000 ms, that is every 5 seconds.
        vBanner.startTurning(5000);
        vBanner.notifyDataSetChanged();
    }

    /**
     * Banner page holder. createView makes the ImageView and keeps it in the field, and UpdateUI
     * loads the picture's abs_url into that same view. Each holder therefore serves one page view,
     * and createView must run before UpdateUI.
     */
    public class LocalImageHolderView implements Holder<GoodsDetailsBean.PicturesBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, GoodsDetailsBean.PicturesBean advertsBean) {
            ImageLoader.loadUrl2Image(Glide.with(context), advertsBean.getAbs_url(), imageView, R.drawable.a1);
        }
    }

    // 流标签
    private void initTagF(TagFlowLayout view, final List<GoodsDetailsBean.GoodsAttributeBean> list) {
        // Each tag inflates listitem_spec, scales it with AutoUtils and shows that spec's
        // attr_value. The text is read from the captured list by position, not from the s
        // argument.
        final TagAdapter<GoodsDetailsBean.GoodsAttributeBean> tagAdapter = new TagAdapter<GoodsDetailsBean.GoodsAttributeBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsDetailsBean.GoodsAttributeBean s) {
                View view = LayoutInflater.from(GoodsDetailAty.this).inflate(R.layout.listitem_spec, null, false);
                AutoUtils.auto(view);
                TextView tvSpec = (TextView) view.findViewById(R.id.list_spec);
                tvSpec.setText(list.get(position).getAttr_value());
                return view;
            }
        };
        view.setAdapter(tagAdapter);

        // At most one spec can be selected at a time.
        view.setMaxSelectCount(1);
        // A tap marks that spec selected, shows its price and market price, and passes its index
        // to the presenter; a tap on the second tag uses index 1 for all three. Returning true
        // reports the tap as handled.
        view.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {  // 标签被点击
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tagAdapter.setSelectedList(position);
                vPrice.setText("￥" + list.get(position).getAttr_price());
                vOriginalPrice.setText("￥" + list.get(position).getAttr_market_price());
                presenter.onAttributeChang(position);
                return true;
            }
        });

        // Starts with the first spec selected, matching the prices and the
        // presenter.onAttributeChang(0) call in showData.
        tagAdapter.setSelectedList(new int[]{0});
    }
}
