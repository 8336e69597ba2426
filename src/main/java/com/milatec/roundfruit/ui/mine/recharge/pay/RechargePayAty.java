/*
 * Recharge payment screen: it shows the amount to pay, lets the user pick a payment option and
 * starts payment through its presenter. The presenter is built from the rec_order_id and amounts
 * intent extras, and every click and radio change is forwarded to it. Each onResume asks the
 * presenter to check the payment result. When the presenter reports success, the screen closes.
 */
package com.milatec.roundfruit.ui.mine.recharge.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.milatec.roundfruit.R;
import com.milatec.roundfruit.ui.BaseAty;

public class RechargePayAty extends BaseAty<RechargePayView, RechargePayPresenterImpl> implements RechargePayView {

    @BindView(R.id.pay_balance)
    TextView tvBalance;
    @BindView(R.id.pay_total)
    TextView tvTotal;
    @BindView(R.id.pay_balpay)
    RadioButton payBalpay;
    @BindView(R.id.pay_cash_on_delivery)
    RadioButton delivery;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.divider1)
    View divider1;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pay;
    }

    @Override
    protected void initialized() {
        // The balance and cash-on-delivery options are hidden with their dividers, leaving
        // pay_wxpay and pay_alipay as the only visible choices.
        delivery.setVisibility(View.GONE);
        payBalpay.setVisibility(View.GONE);
        divider1.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    @Override
    protected RechargePayPresenterImpl getPresenter() {
        return new RechargePayPresenterImpl(getIntent().getStringExtra("rec_order_id"), getIntent().getStringExtra("amounts"));
    }

    @Override
    protected void requestData() {
        // payment holds the amounts extra exactly as received, so the total is shown unformatted
        // after a yuan sign.
        tvTotal.setText("￥" + ((RechargePayPresenterImpl) presenter).payment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.checkState();
    }

    @Override
    @OnClick(R.id.pay)
    public void onClick(View v) {
        presenter.onClick();
    }

    @OnCheckedChanged({R.id.pay_balpay, R.id.pay_cash_on_delivery, R.id.pay_wxpay, R.id.pay_alipay})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.onPayTypeChanged(buttonView.getId(), isChecked);
    }

    @Override
    public void PaySuccess() {
        finish();
    }

}
