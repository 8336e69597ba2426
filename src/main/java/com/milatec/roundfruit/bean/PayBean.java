package com.milatec.roundfruit.bean;

/**
 * 支付信息: the user's balance and the amount to pay.
 */
public class PayBean {
    private String balance;
    private String pay_amounts;

    public String getBalance() {
        return balance;
    }

    public String getPay_amounts() {
        return pay_amounts;
    }
}
