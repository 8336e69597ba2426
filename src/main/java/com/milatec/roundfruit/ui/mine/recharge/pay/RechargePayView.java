/*
 * Recharge screen contract: the base view plus a hook for confirmed payment.
 */
package com.milatec.roundfruit.ui.mine.recharge.pay;

import com.milatec.frame.ui.BaseView;

public interface RechargePayView extends BaseView {
    void PaySuccess();
}
