/*
 * Contract for starting a recharge payment and confirming it, with results reported to
 * OnRequestFinishedListener.
 */
package com.milatec.roundfruit.ui.mine.recharge.pay;

public interface RechargePayInteractor {
    interface OnRequestFinishedListener {

        void doBRPay();

        void PaySuccess(String msg);
    }

    void doBRPay(String rec_order_id, String payment, OnRequestFinishedListener listener);

    void rechargeCallback(String rec_order_id,OnRequestFinishedListener listener);
}
