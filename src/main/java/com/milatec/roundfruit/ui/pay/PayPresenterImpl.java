/*
 * Drives the payment screen. loadData fetches the balance and total. onPayTypeChanged records the
 * selected option. onClick starts payment for that option. The interactor's results come back
 * through the listener methods at the end and are turned into view calls. checkPayState registers
 * with the Pay library so that a finished third-party payment triggers a server-side state check.
 */
package com.milatec.roundfruit.ui.pay;

import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.pay.Pay;
import com.milatec.pay.listener.PayStatusCallback;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.PayBean;
import com.milatec.roundfruit.config.DataSet;

import java.text.DecimalFormat;

public class PayPresenterImpl extends PayPresenter<PayView> implements PayInteractor.OnRequestFinishListener {
    private PayInteractor interactor;
    public String bill_sn;//订单号
    private double balance;//余额
    public String payTotal;//支付总金额
    private DecimalFormat decimalFormat;
    /**
     * Holds a radio-button id, not the type code sent to the server. onClick maps it to "1"
     * through "4".
     */
    private int payType;


    public PayPresenterImpl(String from, String bill_sn) {
        decimalFormat = new DecimalFormat("#0.00");
        // Defaults to the WeChat Pay option until the user picks another.
        payType = R.id.pay_wxpay;
        this.bill_sn = bill_sn;
        interactor = new PayInteractorImpl();
    }


    @Override
    void loadData() {
        view.showProgress();
        interactor.getPayData(bill_sn, this);
    }

    @Override
    void showPrices() {
        // Formats the double directly, so a balance of 12.5 shows as "12.5", while getDataSuccess
        // shows the server's string unchanged.
        view.showPrices("" + balance, payTotal);
    }

    @Override
    void onClick() {
        switch (payType) {
            case R.id.pay_wxpay:
                view.showProgress();
                interactor.getPaySign("", bill_sn, "1", this);
                break;
            case R.id.pay_alipay:
                interactor.getPaySign("", bill_sn, "2", this);
                break;
            case R.id.pay_balpay:
                // A flag of "0" means no pay password is set yet, so the user is sent to set one
                // before a balance payment.
                if (DataSet.getInstance().getUser().getIs_pay_pass().equals("0")) {
                    view.openSetPayPsd();
                } else {
                    // Relies on payTotal having been set by getDataSuccess. For example, "8.5" is
                    // shown as "8.50".
                    view.showInputPassword(decimalFormat.format(Double.parseDouble(payTotal)), bill_sn);
                }
                break;
            case R.id.pay_cash_on_delivery:
                view.showProgress();
                interactor.getPaySign("", bill_sn, "4", this);
                break;
        }
    }


    @Override
    void onPayTypeChanged(int payType, boolean isChecked) {
        // An unchecked event for the previously chosen option leaves payType alone, so only the
        // newly checked id is kept.
        if (isChecked) {
            this.payType = payType;
        }
    }

    @Override
    void checkPayState() {
        Pay.payStatusCallback(new PayStatusCallback() {
            @Override
            public void callback() {
                // Fires when the Pay library reports back, then asks the server for the payment
                // state.
                view.showProgress();
                interactor.checkPayState(bill_sn, PayPresenterImpl.this);
            }
        });
    }

    @Override
    void toBalancePay(String bill_sn, String password) {
        view.showProgress();
        // Type "3" is the balance payment. The entered password goes as the pay_pass parameter.
        interactor.getPaySign(password, bill_sn, "3", this);
    }


    @Override
    public void getDataSuccess(MilaTecResponse<PayBean> bean) {
        // The balance is kept as a number for showPrices, and the total is kept as the raw string
        // for onClick.
        balance = Double.parseDouble(bean.getData().getBalance());
        payTotal = bean.getData().getPay_amounts();
        view.showPrices(bean.getData().getBalance(), bean.getData().getPay_amounts());
    }

    @Override
    public void onPaySuccess(String msg) {
        view.openOrderDetail("", msg);

    }

    @Override
    public void onNoBalance() {
        view.showRecharge();
    }
}
