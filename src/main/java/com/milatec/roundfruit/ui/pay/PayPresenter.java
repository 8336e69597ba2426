/*
 * Defines the actions a payment-screen presenter must support: loading data, showing prices,
 * handling the pay button, selecting a payment type, and the follow-up payment checks.
 */
package com.milatec.roundfruit.ui.pay;

import com.milatec.frame.ui.BasePresenter;

public abstract class PayPresenter<T> extends BasePresenter<T> {

    abstract void loadData();
    abstract void showPrices();
    abstract void onClick();
    abstract void onPayTypeChanged(int payType, boolean isChecked);
    abstract void checkPayState();
    abstract void toBalancePay(String bill_sn,String password);


}
