/*
 * Shows an order-confirmation screen built from a ConfirmBean passed in the launching Intent. The
 * user picks a delivery address, a delivery time slot and a coupon, then submits the order.
 * Address and coupon picks are written into the HttpParams object that also comes from the Intent.
 * updata() re-posts that object, replaces confirmBean with the response and calls requestData() to
 * redraw every price and label. The "type" extra chooses between cart endpoints and
 * direct-purchase endpoints for both re-quoting and submitting. On submit completion the screen
 * finishes and opens PayAty with the amount and the new order id.
 */
package com.milatec.roundfruit.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.linearlistview.LinearListView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.AddressBean;
import com.milatec.roundfruit.bean.ConfirmBean;
import com.milatec.roundfruit.bean.CouponsBean;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.mine.AddressListAty;
import com.milatec.roundfruit.ui.mine.MyCouponsAty;
import com.milatec.roundfruit.ui.mine.MyCouponsSelectAty;
import com.milatec.roundfruit.ui.mine.order.framgent.OrderItemAdap;
import com.milatec.roundfruit.ui.pay.PayAty;
import com.milatec.roundfruit.ui.popu.PopuTime;

import okhttp3.Call;
import okhttp3.Response;

public class ConfirmanOrderAty extends BaseAty {

    @BindView(R.id.suborder_tv_adrName)
    TextView vTvAdrName;
    @BindView(R.id.suborder_tv_adrPhone)
    TextView vTvAdrPhone;
    @BindView(R.id.suborder_tv_adrAddress)
    TextView vTvAdrAddress;
    @BindView(R.id.address_data_layout)
    LinearLayout vAddressDataLayout;
    @BindView(R.id.suborder_tv_add_address)
    TextView vTvAddAddress;
    @BindView(R.id.suborder_linear_adrLayout)
    LinearLayout vLinearAdrLayout;
    @BindView(R.id.order_tv_time)
    TextView vTvTime;
    @BindView(R.id.order_linear_time)
    LinearLayout vLinearTime;
    @BindView(R.id.order_linear_coupons)
    LinearLayout vLinearCoupons;
    @BindView(R.id.linearListView)
    LinearListView linearListView;
    @BindView(R.id.order_tv_googlsPrice)
    TextView vTvGooglsPrice;
    @BindView(R.id.order_tv_couponsPrice)
    TextView vTvCouponsPrice;
    @BindView(R.id.order_tv_couponsText)
    TextView vTvCouponsText;
    @BindView(R.id.order_tv_sendPrice)
    TextView vTvSendPrice;
    @BindView(R.id.order_edtv_note)
    EditText vEdtvNote;
    @BindView(R.id.order_tv_allPrice)
    TextView vTvAllPrice;
    @BindView(R.id.fbtn_confirman)
    Button fbtnConfirman;
    /**
     * Adapter for the goods rows; it is created with no list and filled on each requestData()
     * pass.
     */
    private OrderItemAdap oOrderItemAdap;
    private ConfirmBean confirmBean;
    /**
     * Filled from the sixth "!&&&!"-separated field of the cached city value, and left empty when
     * that field is "-1".
     */
    private String adr_id;
    /**
     * Re-quote parameters from the launching Intent; onActivityResult adds to them, so each later
     * updata() sends every address and coupon choice made so far.
     */
    private HttpParams params;
    /**
     * cart_ids, goods_id, number and attribute_id are read once from the Intent and copied
     * unchanged into the submit request.
     */
    private String cart_ids;
    private String goods_id;
    private String number;
    private String attribute_id;
    /**
     * Exactly "cart" selects the cart endpoints; any other value selects the direct ones.
     */
    private String type;
    /**
     * Gates the address-picker click. Once the server confirms the cached address id it becomes
     * false, and tapping the address rows no longer opens the picker.
     */
    private boolean isAddressSelect = true;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // requestData() dereferences confirmBean without a null check, so the Intent must carry a
        // ConfirmBean under "data".
        confirmBean = (ConfirmBean) getIntent().getSerializableExtra("data");
        params = (HttpParams) getIntent().getSerializableExtra("params");
        cart_ids = getIntent().getStringExtra("cart_ids");
        goods_id = getIntent().getStringExtra("goods_id");
        number = getIntent().getStringExtra("number");
        attribute_id = getIntent().getStringExtra("attribute_id");
        type = getIntent().getStringExtra("type");
        // The cached value must have at least six "!&&&!" fields, or index 5 throws
        // ArrayIndexOutOfBoundsException. For example, a sixth field of "-1" gives an empty
        // adr_id, so the lookup below is skipped.
        adr_id = ProjectCache.getCityId().split("!&&&!")[5].equals("-1") ? "" : ProjectCache.getCityId().split("!&&&!")[5];
        setTitle("确认订单");
        //求现当前选择地址
        if (!StringUtils.isEmpty(adr_id)) {
            // This local params shadows the field, so the address lookup leaves the re-quote
            // parameters untouched.
            HttpParams params = new HttpParams();
            params.put("adr_id", adr_id);
            showProgress();
            new ApiTool<MilaTecResponse<AddressBean>>().postApi("System/getAddressById", params, new ApiListener<MilaTecResponse<AddressBean>>() {
                @Override
                public void onComplete(MilaTecResponse<AddressBean> bean, Call call, Response response) {
                    // A missing response, missing data or a different id sets the flag back to
                    // true, so the picker stays usable.
                    if (bean != null && bean.getData() != null && bean.getData().getAdr_id().equals(adr_id)) {
                        isAddressSelect = false;
                    } else {
                        isAddressSelect = true;
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_confirman_order;

    }

    @Override
    protected void initialized() {

        oOrderItemAdap = new OrderItemAdap(this, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        linearListView.setAdapter(oOrderItemAdap);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        //获取按钮焦点
        vTvAdrName.setFocusableInTouchMode(true);
        vTvAdrName.setFocusable(true);
        vTvAdrName.requestFocus();
        vTvAdrName.requestFocusFromTouch();
        // An address counts as set only when it has a non-empty adr_id. Otherwise the add-address
        // prompt shows and the three detail views go INVISIBLE, which keeps their layout space.
        if (confirmBean.getAddress() != null && !StringUtils.isEmpty(confirmBean.getAddress().getAdr_id())) {
            vTvAddAddress.setVisibility(View.GONE);
            vTvAdrName.setVisibility(View.VISIBLE);
            vTvAdrAddress.setVisibility(View.VISIBLE);
            vTvAdrPhone.setVisibility(View.VISIBLE);
            vTvAdrName.setText(confirmBean.getAddress().getContacts());
            vTvAdrAddress.setText(confirmBean.getAddress().getAddress());
            vTvAdrPhone.setText(confirmBean.getAddress().getMobile());
        } else {
            vTvAddAddress.setVisibility(View.VISIBLE);
            vTvAdrName.setVisibility(View.INVISIBLE);
            vTvAdrAddress.setVisibility(View.INVISIBLE);
            vTvAdrPhone.setVisibility(View.INVISIBLE);
        }
        oOrderItemAdap.setList(confirmBean.getGoods_list());
        // Amounts are shown as the server's strings with a currency prefix. No arithmetic is done
        // here, so the labels always match the last confirmBean.
        vTvGooglsPrice.setText("￥" + confirmBean.getGoods_amounts());
        vTvCouponsPrice.setText("-￥" + confirmBean.getCoupon_amounts());
        vTvSendPrice.setText("￥" + confirmBean.getSend_amounts());
        vTvAllPrice.setText("￥" + confirmBean.getPay_amounts());
        // A picked coupon with an id wins; next, an empty coupon list gives the no-coupons text.
        // Otherwise the count is shown, e.g. three available coupons put 3 in the text.
        if (oCouponsBean != null && !StringUtils.isEmpty(oCouponsBean.getM_cpn_id())) {
            vTvCouponsText.setText("已经优惠" + oCouponsBean.getFace_value() + "元");
        } else if (ListUtils.isEmpty(confirmBean.getCoupons())) {
            vTvCouponsText.setText("暂无可用优惠券");
        } else {
            vTvCouponsText.setText("有" + ListUtils.getSize(confirmBean.getCoupons()) + "张优惠券可用");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked; those fields are null until this
        // call returns.
        ButterKnife.bind(this);
    }

    /**
     * Set only by the coupon picker result; it is read by requestData() and by the submit, and
     * stays null until a pick arrives.
     */
    private CouponsBean oCouponsBean;
    private AddressBean addressBean;

    @OnClick({R.id.address_data_layout, R.id.suborder_linear_adrLayout, R.id.order_linear_time, R.id.order_linear_coupons, R.id.fbtn_confirman})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_data_layout:
            // Both address views fall through to the same picker.
            case R.id.suborder_linear_adrLayout:
                //设置地址
                if (isAddressSelect) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "select");
                    Intent intent = new Intent(this, AddressListAty.class);
                    intent.putExtras(bundle);
                    // Opens AddressListAty in "select" mode; the picked address returns under
                    // request code 16146.
                    startActivityForResult(intent, 16146);
                }
                break;
            case R.id.order_linear_time:
                //设置时间
                PopuTime oPopuTime = new PopuTime();
                oPopuTime.show(this, confirmBean.getSend_time_area(), view, new PopuTime.OnTimeChangListener() {
                    @Override
                    public void onChang(String date, String time) {
                        // When the popup reports time "-2", the label shows the first time area of
                        // the first send_time_area entry, and the tag's date part is "-2".
                        // Otherwise the tag joins date and time with "!&&&!"; e.g. date D and time
                        // T give "D!&&&!T". The submit later splits this tag.
                        if (time.equals("-2")) {
                            vTvTime.setText(confirmBean.getSend_time_area().get(0).getTime().get(0).getTime_area());
                            vTvTime.setTag(R.id.tag_id, "-2!&&&!" + confirmBean.getSend_time_area().get(0).getTime().get(0).getTime_area());
                            Log.e("TAG", " SSSSSSDFASFASD" + vTvTime.getTag(R.id.tag_id));
                        } else {
                            vTvTime.setText(date + time);
                            vTvTime.setTag(R.id.tag_id, date + "!&&&!" + time);
                        }
                    }
                });
                break;
            case R.id.order_linear_coupons:
                //设置优惠券
                if (!ListUtils.isEmpty(confirmBean.getCoupons())) {
                    MyCouponsAty.Lists lists = new MyCouponsAty.Lists();
                    lists.setList(confirmBean.getCoupons());
                    Intent intent = new Intent(this, MyCouponsSelectAty.class);
                    intent.putExtra("data", lists);
                    startActivityForResult(intent, 15643);
                }
                break;
            case R.id.fbtn_confirman:
                //下单
                if (confirmBean.getAddress() == null || StringUtils.isEmpty(confirmBean.getAddress().getAdr_id())) {
                    showToast("请选择地址！");
                } else if (vTvTime.getText().toString().equals("选择配送时间")) {
                    showToast("请选择配送时间！");
                } else {
                    // A fresh params object, separate from the re-quote field; station_id is the
                    // first "!&&&!" field of the cached city value.
                    HttpParams params = new HttpParams();
                    params.put("m_id", GetUser.getUserId());
                    params.put("station_id", ProjectCache.getCityId().split("!&&&!")[0]);
                    params.put("remark", Commonly.getViewText(vEdtvNote));
                    params.put("cart_ids", cart_ids);
                    params.put("number", number + "");
                    params.put("goods_id", goods_id);
                    params.put("attr_id", attribute_id);
                    // m_cpn_id is sent only when the picked coupon has an id.
                    if (oCouponsBean != null && !StringUtils.isEmpty(oCouponsBean.getM_cpn_id())) {
                        params.put("m_cpn_id", oCouponsBean.getM_cpn_id());
                    }
                    params.put("remark", Commonly.getViewText(vEdtvNote));
                    // Index 0 of the tag is the date or "-2", and index 1 is the time area; a "-2"
                    // date is sent as an empty date.
                    String[] time_tag = vTvTime.getTag(R.id.tag_id).toString().split("!&&&!");
                    Log.e("tag", " vTvTime.getTag(R.id.tag_id).toString()=" + vTvTime.getTag(R.id.tag_id).toString());
                    params.put("date", time_tag[0].equals("-2") ? "" : time_tag[0]);
                    params.put("time_area", time_tag[1]);
                    params.put("adr_id", confirmBean.getAddress().getAdr_id());

                    showProgress();
                    Log.e("tag", " ssssss=" + params.toString());
                    // The same "type" switch used by updata() chooses the submit endpoint.
                    new ApiTool<MilaTecResponse<Order_id>>().postApi(type.equals("cart") ? "Flow/submitOrder" : "Flow/submitOrder_direct", params, new ApiListener<MilaTecResponse<Order_id>>() {
                        @Override
                        public void onComplete(MilaTecResponse<Order_id> bean, Call call, Response response) {
                            // On completion this screen closes. PayAty receives pay_amounts from
                            // the current confirmBean and the order id from the response data.
                            finish();
                            Bundle bundle = new Bundle();
                            bundle.putString("pay_amounts", confirmBean.getPay_amounts());
                            bundle.putString("order_id", bean.getData().getOrder_id());

                            startActivity(PayAty.class, bundle);
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results that carry data change anything; a cancelled picker leaves all
        // state as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 16146:
                    if (data != null) {
                        addressBean = (AddressBean) data.getSerializableExtra("data");
                        // Stores the picked id under "address_id" in the shared re-quote params
                        // and re-quotes; the displayed address then comes from the server's new
                        // ConfirmBean.
                        params.put("address_id", addressBean.getAdr_id());
                        updata();
                    }
                    break;
                case 15643:
                    if (data != null) {
                        // A returned coupon with an empty id resets m_cpn_id to "", so the
                        // re-quote applies no coupon. requestData() then skips the applied-coupon
                        // text for that object.
                        oCouponsBean = null;
                        oCouponsBean = (CouponsBean) data.getSerializableExtra("data");
                        if (StringUtils.isEmpty(oCouponsBean.getM_cpn_id())) {
                            params.put("m_cpn_id", "");
                        } else {
                            params.put("m_cpn_id", oCouponsBean.getM_cpn_id());
                        }
                        updata();
                    }
                    break;
            }

        }
    }

    /**
     * Posts the accumulated params to the confirm endpoint chosen by type, swaps in the returned
     * ConfirmBean and redraws through requestData(). The redraw needs the response to carry data.
     */
    private void updata() {
        showProgress();
        new ApiTool<MilaTecResponse<ConfirmBean>>().postApi(type.equals("cart") ? "Flow/confirmOrder" : "Flow/directConfirmOrder", params, new ApiListener<MilaTecResponse<ConfirmBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ConfirmBean> bean, Call call, Response response) {
                confirmBean = bean.getData();
                requestData();
            }
        });
    }


    /**
     * Payload of the submit response; only order_id is read, to hand on to PayAty.
     */
    public class Order_id {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
