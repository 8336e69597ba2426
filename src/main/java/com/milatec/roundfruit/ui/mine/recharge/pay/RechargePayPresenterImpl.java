/*
 * Drives the recharge payment. It remembers the last checked pay option and starts payment through
 * the interactor on click. On resume it registers a Pay status callback, which asks the server to
 * confirm the recharge. The confirmation shows the server's message and closes the screen.
 */
package com.milatec.roundfruit.ui.mine.recharge.pay;

import android.support.annotation.IdRes;

import com.milatec.pay.Pay;
import com.milatec.pay.listener.PayStatusCallback;
import com.milatec.roundfruit.R;

public class RechargePayPresenterImpl extends RechargePayPresenter<RechargePayView> implements RechargePayInteractor.OnRequestFinishedListener {

    public String payment;
    private String rec_order_id;
    private int payType = R.id.pay_wxpay;
    private RechargePayInteractor interactor;

    public RechargePayPresenterImpl(String rec_order_id, String payment) {
        this.rec_order_id = rec_order_id;
        this.payment = payment;
        interactor = new RechargePayInteractorImpl();
    }

    @Override
    void onPayTypeChanged(@IdRes int id, boolean isChecked) {
        // Only a checked event changes payType, so the unchecked event of the previous option
        // cannot reset it.
        if (isChecked) {
            payType = id;
        }
    }

    @Override
    void onClick() {
        view.showProgress();
        // payType starts as pay_wxpay, so with no change the code sent is "1"; any other checked
        // option sends "2".
        interactor.doBRPay(rec_order_id, payType == R.id.pay_wxpay ? "1" : "2", this);
    }

    @Override
    void checkState() {
        Pay.payStatusCallback(new PayStatusCallback() {
            @Override
            public void callback() {
                view.showProgress();
                interactor.rechargeCallback(rec_order_id, RechargePayPresenterImpl.this);
            }
        });
    }

    @Override
    public void doBRPay() {

    }

    @Override
    public void PaySuccess(String msg) {
        view.showToast(msg);
        view.PaySuccess();
    }

}
