/*
 * Shows one order's details, reloaded from the order-detail endpoint each time the screen resumes,
 * and offers actions that depend on the order's status. The order id arrives as an intent extra in
 * onCreateActivity. onResume posts it with the user id, and the callback stores the returned bean,
 * fills the address, courier, price and status views, and chooses which of the two bottom buttons
 * show and what they say. onViewClicked reads the stored bean's status to decide what each button
 * does: open the payment, comment or after-sale screen, or post a cancel, receipt or withdrawal
 * request. Each successful post re-runs onResume to reload the order and raises shared AppConfig
 * refresh flags.
 */
package com.milatec.roundfruit.ui.mine.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.linearlistview.LinearListView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.OrderDetailBean;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.goods.PublishCommentAty;
import com.milatec.roundfruit.ui.goodsDetail.GoodsDetailAty;
import com.milatec.roundfruit.ui.mine.order.framgent.OrderItemAdap;
import com.milatec.roundfruit.ui.pay.PayAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * View fields are bound by ButterKnife in onCreate. The three plain fields are filled in
 * onCreateActivity, initialized and the detail callback, in that order.
 */
public class OrderDetailsAty extends BaseAty {


    @BindView(R.id.suborder_tv_adrName)
    TextView vTvAdrName;
    @BindView(R.id.suborder_tv_adrPhone)
    TextView vTvAdrPhone;
    @BindView(R.id.suborder_tv_adrAddress)
    TextView vTvAdrAddress;
    @BindView(R.id.order_details_tv_payState)
    TextView vTvPayState;
    @BindView(R.id.order_details_tv_order_sn)
    TextView vTvOrderSn;
    @BindView(R.id.order_details_tv_order_state)
    TextView vTvOrderState;
    @BindView(R.id.linearListView)
    LinearListView vLinearListView;
    @BindView(R.id.order_details_tv_order_allPrice)
    TextView vTvAllPrice;
    @BindView(R.id.order_details_tv_order_couponPrice)
    TextView vTvCouponPrice;
    @BindView(R.id.order_details_tv_order_sendPrice)
    TextView vTvSendPrice;
    @BindView(R.id.order_details_tv_order_payPrice)
    TextView vTvPayPrice;
    @BindView(R.id.order_details_tv_order_backPrice)
    TextView vTvBackPrice;
    @BindView(R.id.order_details_tv_order_create_time)
    TextView vTvCreaterTime;
    /**
     * Left action button. Its label and action follow the status: cancel the order, apply for
     * after-sale, or withdraw a pending application.
     */
    @BindView(R.id.vfbtn_cancel)
    TextView vFbtnCancel;
    /**
     * Right action button. By status it pays, confirms receipt or opens the review screen.
     */
    @BindView(R.id.vfbtn_affirm)
    FButton vFbtnAffirm;
    /**
     * Holds both buttons and is hidden unless the status branch shows at least one of them.
     */
    @BindView(R.id.vfbtn_layout)
    LinearLayout vFbtnLayout;
    @BindView(R.id.order_details_tv_edit_remark)
    TextView vEditRemark;
    /**
     * Courier row, shown only when the response names a courier. Tapping the clickable
     * order_details_linear_send view dials that courier.
     */
    @BindView(R.id.order_details_linear_send_layout)
    LinearLayout vLinearSendLayout;
    /**
     * Arrow beside the address, always hidden in initialized.
     */
    @BindView(R.id.address_next)
    ImageView address_next;
    @BindView(R.id.order_details_tv_send_tiem)
    TextView vTvSendTime;
    @BindView(R.id.order_details_tv_send_name)
    TextView vTvSendName;

    /**
     * Order id from the launching intent's order_id extra. It is sent with every request and
     * passed on to the payment, after-sale and comment screens.
     */
    private String order_id;
    /**
     * Latest loaded detail. It stays null until the first detail response arrives, and every click
     * branch reads it.
     */
    private OrderDetailBean oOrderDetailBean;
    /**
     * Adapter for the goods rows. It is created in initialized with a null list and filled from
     * goods_list in the detail callback.
     */
    private OrderItemAdap oOrderItemAdap;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("订单详情");
        // Read here, before onResume's request uses it.
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_order_details;
    }

    @Override
    protected void initialized() {
        address_next.setVisibility(View.GONE);
        // Row clicks read the row position stored on the clicked view under R.id.tag_id. That
        // position maps back to the adapter item, whose goods_id opens the goods detail screen.
        oOrderItemAdap = new OrderItemAdap(this, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag(R.id.tag_id);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", oOrderItemAdap.getItem(pos).getGoods_id());
                startActivity(GoodsDetailAty.class, bundle);
            }
        });
        vLinearListView.setAdapter(oOrderItemAdap);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; every request is made directly from this activity.
        return null;
    }

    /**
     * Left empty because the order loads in onResume, so the requestData calls after each action
     * add nothing.
     */
    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A TextView must be focusable in touch mode before it can take focus from touch. These
        // four calls move focus onto the recipient name on every resume.
        vTvAdrName.setFocusableInTouchMode(true);
        vTvAdrName.setFocusable(true);
        vTvAdrName.requestFocus();
        vTvAdrName.requestFocusFromTouch();
        // Detail request: the user id from GetUser plus this screen's order id.
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        params.put("order_id", order_id);
        showProgress();
        // Runs on every resume, so returning from the payment, after-sale or comment screen shows
        // the order's current state.
        new ApiTool<MilaTecResponse>().postApi("OrderInfo/orderDetail", params, new ApiListener<MilaTecResponse<OrderDetailBean>>() {
            @Override
            public void onComplete(MilaTecResponse<OrderDetailBean> response, Call call, Response rawResponse) {
                // Kept for onViewClicked, which later reads the status, order number, courier and
                // comment flag from it.
                oOrderDetailBean = response.getData();
                oOrderItemAdap.setList(response.getData().getGoods_list());
                vTvAdrName.setText(response.getData().getConsignee());
                vTvAdrAddress.setText(response.getData().getAddress());
                vTvAdrPhone.setText(response.getData().getMobile());
                // Both checks must pass. A null send_people or an empty courier name hides the
                // whole courier row.
                if (response.getData().getSend_people() != null
                        && !StringUtils.isEmpty(response.getData().getSend_people().getSend_people_name())) {
                    vTvSendName.setText(response.getData().getSend_people().getSend_people_name());
                    vLinearSendLayout.setVisibility(View.VISIBLE);
                } else {
                    vLinearSendLayout.setVisibility(View.GONE);
                }

                vTvPayState.setText(response.getData().getPayment_name());
                vTvOrderSn.setText("订单编号：" + response.getData().getOrder_sn());
                vTvSendTime.setText("配送时间：" + response.getData().getTime_area());
                vTvOrderState.setText(response.getData().getStatus_name());
                vEditRemark.setText(response.getData().getRemark());
                // Price lines are the goods total, the coupon, the delivery fee, the amount paid
                // and the refund. Only the currency mark and the sign are added here; the amounts
                // are shown as the server sends them, with no arithmetic.
                vTvAllPrice.setText("￥" + response.getData().getGoods_amounts());
                vTvCouponPrice.setText("-￥" + response.getData().getCoupon_amounts());
                vTvSendPrice.setText("+￥" + response.getData().getSend_amounts());
                vTvPayPrice.setText("￥" + response.getData().getPay_amounts());
                vTvBackPrice.setText("-￥" + response.getData().getSupply_amounts());
                vTvCreaterTime.setText(response.getData().getCreate_time());

                // Hides both buttons and their container first. A reload then leaves no stale
                // buttons, and statuses with empty branches (8, 9, 10, 12, 13) or no branch end
                // with the bar hidden.
                vFbtnCancel.setVisibility(View.GONE);
                vFbtnAffirm.setVisibility(View.GONE);
                vFbtnLayout.setVisibility(View.GONE);
                // Status 1 shows both buttons: cancel on the left, pay on the right.
                if (response.getData().getStatus().equals("1")) {//待支付
                    vFbtnCancel.setText("取消订单");
                    vFbtnAffirm.setText("去支付");
                    vFbtnCancel.setVisibility(View.VISIBLE);
                    vFbtnAffirm.setVisibility(View.VISIBLE);
                    vFbtnLayout.setVisibility(View.VISIBLE);
                } else if (response.getData().getStatus().equals("2")) {
                    vFbtnAffirm.setText("确认收货");
                    vFbtnCancel.setVisibility(View.VISIBLE);
                    vFbtnAffirm.setVisibility(View.VISIBLE);
                    vFbtnLayout.setVisibility(View.VISIBLE);
                    if (response.getData().getCan_apply_server().equals("1")) {
                        vFbtnCancel.setText("申请售后");
                    } else {
                        vFbtnCancel.setVisibility(View.GONE);
                    }
                } else if (response.getData().getStatus().equals("3")) {
                    vFbtnAffirm.setText("确认收货");
                    vFbtnCancel.setVisibility(View.VISIBLE);
                    vFbtnAffirm.setVisibility(View.VISIBLE);
                    vFbtnLayout.setVisibility(View.VISIBLE);
                    if (response.getData().getCan_apply_server().equals("1")) {
                        vFbtnCancel.setText("申请售后");
                    } else {
                        vFbtnCancel.setVisibility(View.GONE);
                    }
                } else if (response.getData().getStatus().equals("4")) {
                    vFbtnAffirm.setText("去评价");
                    vFbtnCancel.setVisibility(View.VISIBLE);
                    vFbtnAffirm.setVisibility(View.VISIBLE);
                    vFbtnLayout.setVisibility(View.VISIBLE);
                    // Overrides the VISIBLE set two lines above, so is_comm "1" hides the review
                    // button.
                    vFbtnAffirm.setVisibility(oOrderDetailBean.getIs_comm().equals("1") ? View.GONE : View.VISIBLE);
                    if (response.getData().getCan_apply_server().equals("1")) {
                        vFbtnCancel.setText("申请售后");
                    } else {
                        vFbtnCancel.setVisibility(View.GONE);
                    }
                } else if (response.getData().getStatus().equals("7")) {
                    // Statuses 7 and 11 show only the cancel button; the handler sends 7 to
                    // cancelReturn and 11 to cancelExchange.
                    vFbtnCancel.setText("取消申请");
                    vFbtnCancel.setVisibility(View.VISIBLE);
                    vFbtnLayout.setVisibility(View.VISIBLE);
                } else if (response.getData().getStatus().equals("8")) {

                } else if (response.getData().getStatus().equals("9") || response.getData().getStatus().equals("10")) {

                } else if (response.getData().getStatus().equals("11")) {
                    // Status 11 leaves the right button hidden, so only the withdraw button shows.
                    vFbtnCancel.setText("取消申请");
                    vFbtnCancel.setVisibility(View.VISIBLE);
                    vFbtnLayout.setVisibility(View.VISIBLE);
                } else if (response.getData().getStatus().equals("12")) {

                } else if (response.getData().getStatus().equals("13")) {

                }
            }
        });
    }

    @OnClick({R.id.order_details_linear_send, R.id.vfbtn_cancel, R.id.vfbtn_affirm})
    public void onViewClicked(View view) {
        // The button branches repeat the status tests from the detail callback, so each button
        // runs the action its label named.
        switch (view.getId()) {
            case R.id.order_details_linear_send://拨打配送人电话
                // ACTION_DIAL only opens the dialer with the courier's number filled in and places
                // no call, so the app needs no call permission for this.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + oOrderDetailBean.getSend_people().getSend_people_mobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                break;
            case R.id.vfbtn_cancel:
                // Statuses 2 to 4 open after-sale with the order id and order number. Statuses
                // outside those handled here do nothing, and their button is never shown.
                if (oOrderDetailBean.getStatus().equals("1")) {//待支付
                    cancelOrder();
                } else if (oOrderDetailBean.getStatus().equals("2") || oOrderDetailBean.getStatus().equals("3")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("trade_no", order_id);  //订单id
                    bundle.putString("trade_no_sn", oOrderDetailBean.getOrder_sn());  //订单编号
                    startActivity(ApplyAfterSaleAty.class, bundle);
                    Log.e("tag", " ssss1111112=" + oOrderDetailBean.getOrder_sn());

                } else if (oOrderDetailBean.getStatus().equals("4")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("trade_no", order_id);  //订单id
                    bundle.putString("trade_no_sn", oOrderDetailBean.getOrder_sn());  //订单编号
                    startActivity(ApplyAfterSaleAty.class, bundle);
                    Log.e("tag", " ssss111111=" + oOrderDetailBean.getOrder_sn());
                } else if (oOrderDetailBean.getStatus().equals("7")) {
                    cancelReturn();
                } else if (oOrderDetailBean.getStatus().equals("11")) {
                    cancelExchange();
                }
                break;
            case R.id.vfbtn_affirm:
                // Payment takes the order id. Statuses 2 and 3 post the receipt at once. Status 4
                // passes the whole bean to the comment screen.
                if (oOrderDetailBean.getStatus().equals("1")) {//待支付
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", order_id);
                    startActivity(PayAty.class, bundle);
                } else if (oOrderDetailBean.getStatus().equals("2") || oOrderDetailBean.getStatus().equals("3")) {
                    signfor();
                } else if (oOrderDetailBean.getStatus().equals("4")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", order_id);
                    // putSerializable compiles here only because OrderDetailBean is Serializable.
                    bundle.putSerializable("data", oOrderDetailBean);
                    startActivity(PublishCommentAty.class, bundle);
                }
                break;
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Posts only from the confirm listener; the cancel listener does nothing, and the dialog
        // just closes.
        showDialog("提示", "确认取消订单？", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HttpParams params = new HttpParams();
                params.put("m_id", GetUser.getUserId());
                params.put("order_id", order_id);
                // Unlike the other three posts, this one makes no showProgress call before
                // sending.
                new ApiTool<MilaTecResponse>().postApi("OrderInfo/cancelOrder", params, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                        // Calling onResume directly re-runs the detail request, so the status text
                        // and buttons redraw for the now-cancelled order.
                        onResume();
                        requestData();
                        // Sets refresh flag 0 together with flag 1 for a cancelled order; the
                        // other actions pair flag 0 with flags 2 and 3 or with flag 4.
                        AppConfig.ORDER_ISREFRESH0 = true;
                        AppConfig.ORDER_ISREFRESH1 = true;
                    }
                });

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

    }

    /**
     * 确定收货
     */
    private void signfor() {
        // Posts as soon as the button is tapped, with no confirmation dialog, unlike the cancel
        // and withdraw actions.
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        params.put("order_id", order_id);
        showProgress();
        new ApiTool<MilaTecResponse>().postApi("OrderInfo/signFor", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // Reloads the detail so the buttons change from receipt to the next status's set.
                onResume();
                requestData();
                // After receipt, flags 0, 2 and 3 are set.
                AppConfig.ORDER_ISREFRESH0 = true;
                AppConfig.ORDER_ISREFRESH2 = true;
                AppConfig.ORDER_ISREFRESH3 = true;
            }
        });
    }

    /**
     * 取消退款申请
     */
    private void cancelReturn() {
        // Confirm-then-post, the same as cancelOrder, but it shows progress and hits the
        // refund-withdrawal endpoint.
        showDialog("提示", "确认取消退款申请？", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HttpParams params = new HttpParams();
                params.put("m_id", GetUser.getUserId());
                params.put("order_id", order_id);
                showProgress();
                new ApiTool<MilaTecResponse>().postApi("OrderInfo/cancelRefund", params, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                        // Reloads the order so the withdraw button disappears once the status
                        // changes.
                        onResume();
                        requestData();
                        // Refund and exchange withdrawals both raise flags 0 and 4.
                        AppConfig.ORDER_ISREFRESH0 = true;
                        AppConfig.ORDER_ISREFRESH4 = true;
                    }
                });

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

    }

    /**
     * 取消换货申请
     */
    private void cancelExchange() {
        // Identical to cancelReturn apart from the prompt text and the cancelChange endpoint. Both
        // send only the user and order ids.
        showDialog("提示", "确认取消换货申请？", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HttpParams params = new HttpParams();
                params.put("m_id", GetUser.getUserId());
                params.put("order_id", order_id);
                showProgress();
                new ApiTool<MilaTecResponse>().postApi("OrderInfo/cancelChange", params, new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                        // Reloads the detail and raises the same refresh flags as a refund
                        // withdrawal.
                        onResume();
                        requestData();
                        AppConfig.ORDER_ISREFRESH0 = true;
                        AppConfig.ORDER_ISREFRESH4 = true;
                    }
                });

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

    }


}
