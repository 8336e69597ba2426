/*
 * Shows the shopping cart as a list, keeps each row's selection across reloads, and asks the
 * server for the totals whenever the selection or a quantity changes. onResume loads the list
 * through getData, and only when the main screen's position is 3 and a city id is cached. getData
 * merges the reply into dListData and then calls updataPrice. Taps on a row's select, plus and
 * reduce controls either toggle the selection or call upDataNumber, whose reply reprices again.
 * The static AppConfig.isEdit flag makes the bottom button either delete the selected rows or post
 * them for order confirmation.
 */
package com.milatec.roundfruit.ui.cart;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BaseFragment;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.adapter.MyCartAdapter;
import com.milatec.roundfruit.adapter.UpdCartBean;
import com.milatec.roundfruit.bean.CartGoodsBean;
import com.milatec.roundfruit.bean.CartPriceBean;
import com.milatec.roundfruit.bean.ConfirmBean;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.goods.ConfirmanOrderAty;
import com.milatec.roundfruit.ui.goodsDetail.GoodsDetailAty;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The bound view fields are filled in onCreateView and set to null in onDestroyView. The reply
 * callbacks test them before touching the screen.
 */
public class CartFgt extends BaseFragment {
    @BindView(R.id.mine_state_bg)
    View vStateBg;
    @BindView(R.id.cart_title)
    TextView tvTitle;//顶部title
    @BindView(R.id.cart_list)
    SwipeToLoadRecyclerView mCartList;
    private MyCartAdapter adapter;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps working on the same list object.
     */
    private List<CartGoodsBean> dListData = new ArrayList<>();

    @BindView(R.id.cart_allPrice)
    TextView vCartAllPrice;
    @BindView(R.id.cart_sendPrice)
    TextView vCartSendPrice;
    @BindView(R.id.cart_img_checkAll)
    TextView vCartImgCheckAll;//全选合计前的菜单显示
    @BindView(R.id.cart_btnedit)
    TextView vBtnEdit;//全选合计前编辑按钮
    @BindView(R.id.fbtn_confirman)
    FButton vFbtnConfirman;//去结算按钮或者删除按钮
    @BindView(R.id.empty)
    RelativeLayout empty;
    /**
     * Left-hand icons for the select-all label. They get their bounds in onCreateFragment because
     * setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private Drawable drawableSelect, drawableNo;
    private ImageView cartShippingClose;
    /**
     * Views inside the list header, looked up once and filled from each getTotal reply.
     */
    private TextView vCartShipping, vCartShippingPoor;//免配送费提示标头

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // The flag is static and outlives the fragment, so each new instance starts outside edit
        // mode.
        AppConfig.isEdit = false;
        drawableSelect = getResources().getDrawable(R.drawable.sel_sele);
        drawableNo = getResources().getDrawable(R.drawable.sel_default);
        drawableSelect.setBounds(0, 0, drawableSelect.getMinimumWidth(), drawableSelect.getMinimumHeight());
        drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
        //顶部空白处适配------------------------------------------------------------------------------
        android.view.ViewGroup.LayoutParams layoutParams = vStateBg.getLayoutParams();
        // The placeholder takes the status bar height on KitKat and later; on older versions its
        // height is zero.
        layoutParams.height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? ScreenUtils.getStatusBarHeight(getContext()) : 0;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vStateBg.setLayoutParams(layoutParams);
        mCartList.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));

        //添加头部
        final View header = LayoutInflater.from(getContext()).inflate(R.layout.header_cart, null, false);
        vCartShipping = (TextView) header.findViewById(R.id.list_cart_shipping);
        vCartShippingPoor = (TextView) header.findViewById(R.id.list_cart_shipping_poor);
        cartShippingClose = (ImageView) header.findViewById(R.id.list_cart_shipping_close);
        cartShippingClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header is added again only when onCreateFragment runs again.
                mCartList.removeHeaderView(header);
            }
        });
        //宽度充满父布局，高度自适应
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCartList.addHeaderView(header);
        // The adapter puts the row index under R.id.tag_id on each clickable child. That index is
        // read straight into dListData, without any shift for the header.
        adapter = new MyCartAdapter(getActivity(), dListData, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag(R.id.tag_id);
                if (v.getId() == R.id.list_cart_sel) {
                    // Selection lives only on the beans. Toggling it reprices at once, which also
                    // refreshes the select-all icon and redraws the rows.
                    dListData.get(pos).setIs_select(!dListData.get(pos).is_select());
                    updataPrice();
                } else {
                    // 加加减减
                    if (v.getId() == R.id.list_cart_plus) {
                        upDataNumber(true, pos);
                    } else if (v.getId() == R.id.list_cart_reduce) {
                        upDataNumber(false, pos);
                    }
                }
            }
        });
        mCartList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With a header present, position 0 is the header and data row n sits at position
                // n+1. For example, position 2 opens dListData[1] and a tap on the header opens
                // nothing.
                if (!ListUtils.isEmpty(mCartList.getHeaderViews())) {
                    //表示有添加头部
                    if (position != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_id", dListData.get(position - 1).getGoods_id());
                        startActivity(GoodsDetailAty.class, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", dListData.get(position).getGoods_id());
                    startActivity(GoodsDetailAty.class, bundle);
                }
            }
        });
        mCartList.setAdapter(adapter);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_cart;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the main screen reports position 3. Without a cached city id it opens
        // city choice instead of loading.
        if (MainAty.position == 3) {
            String cityId = ProjectCache.getCityId();
            if (StringUtils.isEmpty(cityId)) {
                startActivity(CityAty.class, null);
            } else {
                getData();
                ((MainAty) getActivity()).updataCartNumber();
            }
        }
    }

    private void getData() {
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        // The cached city id holds several fields joined by "!&&&!"; field 0 is sent as the
        // station id.
        params.put("station_id", ProjectCache.getCityId().split("!&&&!")[0]);
        showProgress();
        new ApiTool<MilaTecResponse<Lists>>().postApi("Cart/cartList", params, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> data, Call call, Response response) {
                // Nothing to show once the view was destroyed before the reply.
                if (empty == null) return;
                // A missing or empty reply list clears the rows, which makes the empty view
                // visible below.
                if (data.getData() == null || ListUtils.isEmpty(data.getData().getList())) {
                    dListData.clear();
                } else {
                    // When rows are already shown, each new row copies the selection flag of the
                    // old row with the same cart id, so a reload keeps the user's ticks. Rows that
                    // are new to the list keep the flag the reply gave them. Example: old A
                    // (selected) and B, reply A and C, gives A selected and C as received.
                    if (!ListUtils.isEmpty(dListData)) {
                        List<CartGoodsBean> thisList = data.getData().getList();
                        for (int i = 0; i < ListUtils.getSize(thisList); i++) {
                            for (int n = 0; n < ListUtils.getSize(dListData); n++) {
                                if (dListData.get(n).getCart_id().equals(thisList.get(i).getCart_id())) {
                                    thisList.get(i).setIs_select(dListData.get(n).is_select());
                                }
                            }
                        }
                        dListData.clear();
                        dListData.addAll(thisList);
                    } else {
                        dListData.addAll(data.getData().getList());
                    }
                }
                // With nothing left to edit, edit mode is left and both button labels go back to
                // their normal texts.
                if (ListUtils.isEmpty(dListData) && AppConfig.isEdit) {
                    AppConfig.isEdit = false;
                    vBtnEdit.setText("编辑");
                    vFbtnConfirman.setText("去结算");
                }
                empty.setVisibility(ListUtils.isEmpty(dListData) ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                // Repricing runs even for an empty list, in which case it sends an empty cart_ids.
                updataPrice();
            }
        });
    }

    private void updataPrice() {
        // A row counts toward the total only if it is selected and both is_on_sale and sell_all
        // equal "1". Their cart ids are joined with commas, so ids 5 and 9 give "5,9".
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ListUtils.getSize(dListData); i++) {
            if (dListData.get(i).is_select() && dListData.get(i).getIs_on_sale().equals("1") && dListData.get(i).getSell_all().equals("1")) {
                // An empty buffer means this is the first id, so no comma goes before it.
                if (StringUtils.isEmpty(sb))
                    sb.append(dListData.get(i).getCart_id());
                else {
                    sb.append(",");
                    sb.append(dListData.get(i).getCart_id());
                }
            }
        }
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        params.put("cart_ids", sb.toString());
        params.put("station_id", ProjectCache.getCityId().split("!&&&!")[0]);
        showProgress();
        new ApiTool<MilaTecResponse<CartPriceBean>>().postApi("Cart/getTotal", params, new ApiListener<MilaTecResponse<CartPriceBean>>() {
            @Override
            public void onComplete(MilaTecResponse<CartPriceBean> data, Call call, Response response) {
                // Nothing to show once the view was destroyed before the reply.
                if (vCartAllPrice == null) return;
                // The header amounts, the totals and the title all come from this reply, not from
                // arithmetic on the device.
                vCartShipping.setText("￥" + data.getData().getFree_send());
                vCartShippingPoor.setText("￥" + data.getData().getNeed_amounts());
                vCartAllPrice.setText(data.getData().getTotal());
                vCartSendPrice.setText(data.getData().getSend_money());
                tvTitle.setText("全场满" + data.getData().getFree_send() + "包邮");
                // Counts every selected row, including rows left out of cart_ids above. An empty
                // list gives 0 == 0, so it shows the selected icon.
                int selectNumber = 0;
                for (int i = 0; i < ListUtils.getSize(dListData); i++) {
                    if (dListData.get(i).is_select()) {
                        selectNumber++;
                    }
                }
                //全部选中时显示全选图标
                vCartImgCheckAll.setCompoundDrawables(selectNumber == ListUtils.getSize(dListData) ? drawableSelect : drawableNo, null, null, null);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shape of the data part of the Cart/cartList reply. getData treats a null Lists the same as
     * an empty list.
     */
    public class Lists {
        List<CartGoodsBean> list;

        public List<CartGoodsBean> getList() {
            return list;
        }

        public void setList(List<CartGoodsBean> list) {
            this.list = list;
        }
    }

    /**
     * The quantity worked out for the latest update; each callback writes back the value that its
     * own request sent.
     */
    private int number;

    /**
     * Sends one entry (goods id, attribute ids and the new count) as a JSON array to Cart/updCart.
     * The new count is one above or below the row's current number, and nothing is sent when
     * reducing would go below 1. Example: number "3" with isplus false sends "2", and the reply
     * writes "2" back into the row.
     */
    private void upDataNumber(boolean isplus, final int pos) {
        UpdCartBean up = new UpdCartBean();
        up.setGoods_id(dListData.get(pos).getGoods_id());
        up.setAttr_id(dListData.get(pos).getGoods_attr_ids());
        // The row's count is parsed as a decimal int, so a non-numeric value throws here.
        number = Integer.parseInt(dListData.get(pos).getNumber());
        if (isplus) {
            number = number + 1;
        } else {
            if (number <= 1) {
                return;
            }
            number = number - 1;
        }
        final String sent = number + "";
        up.setNumber(sent);
        List<UpdCartBean> list = new ArrayList<>();
        list.add(up);
        Gson gson = new Gson();
        String DATA = gson.toJson(list);
        Log.e("TAG", "sssssss=" + number + " DATA=" + DATA);
        showProgress();
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        params.put("data", DATA);
        new ApiTool<MilaTecResponse<Void>>().postApi("Cart/updCart", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                // Nothing to show once the view was destroyed before the reply.
                if (getActivity() == null) return;
                // The row changes only after the server replies, so until then further taps still
                // start from the old count.
                dListData.get(pos).setNumber(sent);
                adapter.notifyDataSetChanged();
                showToast(data.getMessage());
                // Repricing and the main screen's cart badge both follow the changed count.
                updataPrice();
                ((MainAty) getActivity()).updataCartNumber();

            }
        });


    }

    /**
     * Set in onCreateView and used in onDestroyView; unbinding nulls the bound view fields.
     */
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields against the view the base class built.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * cart_list is bound to this handler too but has no case, so a click on the list view itself
     * does nothing.
     */
    @OnClick({R.id.cart_list, R.id.fbtn_confirman, R.id.cart_img_checkAll, R.id.cart_btnedit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fbtn_confirman:
                // In edit mode every selected row is deleted, whether or not it is on sale. The
                // reply then calls onResume, which reloads the list and totals when position 3 is
                // current.
                if (AppConfig.isEdit) {
                    final StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < ListUtils.getSize(dListData); i++) {
                        if (dListData.get(i).is_select()) {
                            if (StringUtils.isEmpty(sb))
                                sb.append(dListData.get(i).getCart_id());
                            else {
                                sb.append(",");
                                sb.append(dListData.get(i).getCart_id());
                            }
                        }
                    }
                    HttpParams params = new HttpParams();
                    params.put("m_id", GetUser.getUserId());
                    params.put("cart_ids", sb.toString());
                    showProgress();
                    new ApiTool<MilaTecResponse<Void>>().postApi("Cart/delFromCart", params, new ApiListener<MilaTecResponse<Void>>() {
                        @Override
                        public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                            // Nothing to show once the view was destroyed before the reply.
                            if (getActivity() == null) return;
                            ((MainAty) getActivity()).updataCartNumber();
                            showToast(data.getMessage());
                            onResume();
                        }
                    });
                } else {
                    // When field 6 of the cached city id is "error", a dialog is shown instead of
                    // checking out. Its first button does nothing more, its second opens city
                    // choice, and no order request is posted.
                    if (StringUtils.equals(ProjectCache.getCityId().split("!&&&!")[6],"error")){
                        showDialog("提示！", "未匹配到符合的配送点"
                                , "继续浏览", "切换位置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        startActivity(CityAty.class, null);
                                    }
                                });
                        return;
                    }
                    final StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < ListUtils.getSize(dListData); i++) {
                        if (dListData.get(i).is_select() && dListData.get(i).getIs_on_sale().equals("1") && dListData.get(i).getSell_all().equals("1")) {
                            if (StringUtils.isEmpty(sb))
                                sb.append(dListData.get(i).getCart_id());
                            else {
                                sb.append(",");
                                sb.append(dListData.get(i).getCart_id());
                            }
                        }
                    }
                    // With no sellable row selected, a toast asks for a selection and no request
                    // is sent.
                    if (StringUtils.isEmpty(sb.toString())) {
                        showToast("请选择商品");
                        return;
                    }
                    final HttpParams params = new HttpParams();
                    params.put("m_id", GetUser.getUserId());
                    params.put("cart_ids", sb.toString());
                    // Field 5 of the city id is sent as adr_id, with "-1" turned into an empty
                    // string. Fields 3 and 4 go out as lng and lat.
                    params.put("adr_id", ProjectCache.getCityId().split("!&&&!")[5].equals("-1") ? "" : ProjectCache.getCityId().split("!&&&!")[5]);
                    params.put("station_id", ProjectCache.getCityId().split("!&&&!")[0]);
                    params.put("lng", ProjectCache.getCityId().split("!&&&!")[3]);
                    params.put("lat", ProjectCache.getCityId().split("!&&&!")[4]);
                    params.put("address_id","");
                    showProgress();
                    new ApiTool<MilaTecResponse<ConfirmBean>>().postApi("Flow/confirmOrder", params, new ApiListener<MilaTecResponse<ConfirmBean>>() {
                        @Override
                        public void onComplete(MilaTecResponse<ConfirmBean> data, Call call, Response response) {
                            // Nothing to open once the view was destroyed before the reply.
                            if (getActivity() == null) return;
                            // The confirm screen receives the reply, the same params object that
                            // was posted, the joined cart ids and the "cart" type.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", data.getData());
                            bundle.putSerializable("params", params);
                            bundle.putSerializable("cart_ids", sb.toString());
                            bundle.putString("type", "cart");
                            startActivity(ConfirmanOrderAty.class, bundle);
                        }
                    });
                }
                break;
            case R.id.cart_btnedit://切换编辑状态
                AppConfig.isEdit = !AppConfig.isEdit;
                if (AppConfig.isEdit) {
                    // Only the flag and the two labels change here; the adapter is then told to
                    // redraw every row.
                    vBtnEdit.setText("完成");
                    vFbtnConfirman.setText("删除");
                } else {
                    vBtnEdit.setText("编辑");
                    vFbtnConfirman.setText("去结算");
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.cart_img_checkAll:
                // hasSelected becomes true when at least one item is selected. Then a click clears
                // every selection; only when none is selected does it select all.
                boolean hasSelected = false;
                for (int i = 0; i < ListUtils.getSize(dListData); i++) {
                    if (dListData.get(i).is_select()) {
                        hasSelected = true;
                    }
                }
                // Example: three rows with one selected are all cleared; a second click then
                // selects all three.
                if (hasSelected) {
                    for (int i = 0; i < ListUtils.getSize(dListData); i++) {
                        dListData.get(i).setIs_select(false);
                    }
                } else {
                    for (int i = 0; i < ListUtils.getSize(dListData); i++) {
                        dListData.get(i).setIs_select(true);
                    }
                }

                // Repricing refreshes the select-all icon and the rows after the bulk change.
                updataPrice();
                break;
        }
    }
}
