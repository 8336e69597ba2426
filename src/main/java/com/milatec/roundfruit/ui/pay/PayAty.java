/*
 * Drives the order payment screen as the view half of a presenter. The presenter is built from the
 * order_id extra and loads the balance and total. It also reacts to the four pay-way checkables
 * and the pay tap, and calls back here to show prices, ask for the pay password, send the user to
 * set one or to recharge, or open PaySucceed. The total may show early from the pay_amounts extra.
 */
package com.milatec.roundfruit.ui.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.zero.android.common.util.StringUtils;

import com.milatec.frame.tool.Commonly;
import com.milatec.pay.Pay;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.mine.RechargeAty;
import com.milatec.roundfruit.ui.mine.user.ChangePayPsdAty;

/**
 * Pays an order (extra order_id, optional pay_amounts): WeChat, Alipay, balance with the pay
 * password, or cash on delivery; on success opens PaySucceed and closes.
 */
public class PayAty extends BaseAty<PayView, PayPresenterImpl> implements PayView, CompoundButton.OnCheckedChangeListener, Pay.Unpaid {
    /**
     * Each of these checkables reports its changes to the presenter with its own id, which is how
     * the presenter tells the pay ways apart.
     */
    private static final int[] WAYS = {R.id.pay_wxpay, R.id.pay_alipay, R.id.pay_balpay, R.id.pay_cash_on_delivery};
    private TextView tvBalance, tvTotal;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("订单支付");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pay;
    }

    @Override
    protected void initialized() {
        tvBalance = (TextView) findViewById(R.id.pay_balance);
        tvTotal = (TextView) findViewById(R.id.pay_total);
        for (int id : WAYS) {
            ((CompoundButton) findViewById(id)).setOnCheckedChangeListener(this);
        }
        findViewById(R.id.pay).setOnClickListener(this);
        // The extra is only a preview; showPrices overwrites the total once the presenter has
        // loaded it.
        if (getIntent().getStringExtra("pay_amounts") != null) {
            tvTotal.setText("￥" + getIntent().getStringExtra("pay_amounts"));
        }
    }

    @Override
    protected PayPresenterImpl getPresenter() {
        // Ties the presenter to this order with "order" and the order_id extra; getStringExtra
        // gives null if the caller left it out.
        return new PayPresenterImpl("order", getIntent().getStringExtra("order_id"));
    }

    @Override
    protected void requestData() {
        presenter.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Confirms the order with the server when the provider reports the payment done.
        presenter.checkPayState();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.onPayTypeChanged(buttonView.getId(), isChecked);
    }

    @Override
    public void onClick(View v) {
        // A null payTotal means no prices have loaded yet, so the tap only retries loading, and
        // paying takes another tap once they arrive.
        if (presenter.payTotal == null) {
            presenter.loadData();
            return;
        }
        presenter.onClick();
    }

    /**
     * The WeChat/Alipay provider answered without payment: the order is still unpaid.
     */
    @Override
    public void onUnpaid() {
        showToast("支付未完成，订单仍为待付款");
    }

    @Override
    public void showPrices(String balance, String payTotal) {
        tvBalance.setText("￥" + balance);
        tvTotal.setText("￥" + payTotal);
    }

    @Override
    public void openSetPayPsd() {
        showToast("请先设置支付密码");
        startActivity(ChangePayPsdAty.class, null);
    }

    @Override
    public void showInputPassword(String total_money, final String bill_sn) {
        final EditText password = new EditText(this);
        password.setId(R.id.pay_password);
        password.setHint("请输入支付密码");
        // Digits only, masked, and at most 6 characters through the length filter.
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        new AlertDialog.Builder(this).setTitle("余额支付 ￥" + total_money).setView(password)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog closes on any button tap, so an empty entry only toasts, and
                        // the user must start the balance payment again.
                        if (StringUtils.isEmpty(Commonly.getViewText(password))) {
                            showToast("请输入支付密码");
                            return;
                        }
                        presenter.toBalancePay(bill_sn, Commonly.getViewText(password));
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void openOrderDetail(String order_id, String msg) {
        // All four AppConfig flags are set true before PaySucceed opens.
        AppConfig.ORDER_ISREFRESH0 = true;
        AppConfig.ORDER_ISREFRESH1 = true;
        AppConfig.ORDER_ISREFRESH2 = true;
        AppConfig.MIN_REF = true;
        Bundle bundle = new Bundle();
        bundle.putString("title", msg);
        // The presenter hands over no order id; this screen's own order is the one paid.
        bundle.putString("order_id", StringUtils.isEmpty(order_id) ? presenter.bill_sn : order_id);
        startActivity(PaySucceed.class, bundle);
        // Finishing removes the pay screen, so going back from PaySucceed does not land here
        // again.
        finish();
    }

    @Override
    public void showRecharge() {
        // Only the positive answer leads anywhere, to RechargeAty; cancel just closes the dialog.
        showDialog("提示", "余额不足，是否去充值？", "去充值", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(RechargeAty.class, null);
            }
        }, null);
    }
}
