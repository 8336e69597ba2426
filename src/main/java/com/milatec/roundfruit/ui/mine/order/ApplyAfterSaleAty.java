/*
 * Lets the user ask for after-sale service on one order. The refund button hands this screen's
 * extras on to ReimburseAty, and the exchange button reveals a reason box whose submit posts to
 * OrderInfo/applyChange. The extras trade_no and trade_no_sn are read as the order id sent to the
 * server and the order number shown at the top. A completed exchange request sets four of
 * AppConfig's static order-refresh flags and closes the screen.
 */
package com.milatec.roundfruit.ui.mine.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * After-sale choice for an order (extras trade_no = order id, trade_no_sn = order sn): refund
 * through ReimburseAty, or exchange with a reason.
 */
public class ApplyAfterSaleAty extends BaseAty {
    private EditText vEditReason;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("申请售后");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_apply_after_sale;
    }

    @Override
    protected void initialized() {
        ((TextView) findViewById(R.id.apply_order_sn)).setText("订单号：" + getIntent().getStringExtra("trade_no_sn"));
        // Read only by the exchange submit; the refund path ignores it.
        vEditReason = (EditText) findViewById(R.id.apply_reason);
        findViewById(R.id.apply_refund).setOnClickListener(this);
        findViewById(R.id.apply_change).setOnClickListener(this);
        findViewById(R.id.apply_submit).setOnClickListener(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All extras are passed on, so ReimburseAty receives the same trade_no and
            // trade_no_sn.
            case R.id.apply_refund:
                // ReimburseAty closes this screen once the refund is asked.
                startActivity(ReimburseAty.class, getIntent().getExtras());
                break;
            case R.id.apply_change:
                // The reason box stays hidden until 换货 is chosen; tapping again leaves it visible.
                findViewById(R.id.apply_change_box).setVisibility(View.VISIBLE);
                break;
            case R.id.apply_submit:
                // An empty reason stops the submit with a toast, and no request is made.
                if (StringUtils.isEmpty(Commonly.getViewText(vEditReason))) {
                    showToast("请输入换货原因");
                    return;
                }
                applyChange();
                break;
        }
    }

    private void applyChange() {
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        // trade_no is sent as the order id; trade_no_sn is only displayed.
        params.put("order_id", getIntent().getStringExtra("trade_no"));
        params.put("reason", Commonly.getViewText(vEditReason));
        showProgress();
        new ApiTool<Void>().postApi("OrderInfo/applyChange", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                showToast(data.getMessage());
                // Static flags that this class sets and never reads; it leaves them for other
                // screens to check.
                AppConfig.ORDER_ISREFRESH0 = true;
                AppConfig.ORDER_ISREFRESH2 = true;
                AppConfig.ORDER_ISREFRESH3 = true;
                AppConfig.ORDER_ISREFRESH4 = true;
                finish();
            }
        });
    }
}
