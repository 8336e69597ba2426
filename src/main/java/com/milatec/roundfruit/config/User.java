/*
 * The logged-in member's profile as text fields: id, phone number in raw and masked form,
 * nickname, head image, balance, coupon count, and three "1"-flags for pay password, QQ and WeChat
 * binding. Only phone, masked phone, nickname, head, pay-password flag and binding flags have
 * setters; id, balance and coupon count stay as received.
 */
package com.milatec.roundfruit.config;

import java.io.Serializable;

/**
 * The logged-in user, as the server sends it; kept in WeApplication (see DataSet.getUser).
 */
public class User implements Serializable {
    private String m_id;
    private String account;        // 手机号
    private String account_format; // 显示用的手机号（隐藏中间位）
    private String nickname;
    private String head;
    /**
     * The balance is text and is not parsed anywhere in this class.
     */
    private String balance;
    private String coupon_count;
    private String is_pay_pass;    // "1" 已设置支付密码
    private String qq;             // "1" 已绑定
    private String wx;             // "1" 已绑定

    public String getM_id() {
        return m_id;
    }

    public String getAccount() {
        return account;
    }

    /**
     * account and account_format are stored separately, so changing the phone here leaves the
     * masked form as it was unless setAccount_format is also called.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount_format() {
        return account_format;
    }

    public void setAccount_format(String account_format) {
        this.account_format = account_format;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getBalance() {
        return balance;
    }

    public String getCoupon_count() {
        return coupon_count;
    }

    public String getIs_pay_pass() {
        return is_pay_pass;
    }

    public void setIs_pay_pass(String is_pay_pass) {
        this.is_pay_pass = is_pay_pass;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }
}
