package com.milatec.roundfruit.ui.pay;

import com.milatec.frame.ui.BaseView;

public interface PayView extends BaseView {

    /**
     * 显示余额与总价
     *
     * @param balance
     * @param payTotal
     */
    void showPrices(String balance, String payTotal);

    /**
     * 去设置支付密码
     */
    void openSetPayPsd();

    /**
     * 进入密码校验界面
     *
     * @param total_money
     * @param bill_sn
     */
    void showInputPassword(String total_money, String bill_sn);

    /**
     * 进入订单详情页
     *
     * @param order_id
     * @param msg
     */
    void openOrderDetail(String order_id, String msg);

    /**
     * Shown when a balance payment fails for lack of funds.
     */
    void showRecharge();
}
