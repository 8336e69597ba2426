/*
 * Holds a cart price summary as five String fields (total, free-send values, needed amounts and
 * send money), each with a plain getter and setter. The class does no parsing, validation or
 * arithmetic, so whatever reads these values must interpret any numeric or flag meaning.
 */
package com.milatec.roundfruit.bean;

public class CartPriceBean {

    private String total;
    private String free_send;
    private String is_free_send;
    private String need_amounts;
    private String send_money;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFree_send() {
        return free_send;
    }

    public void setFree_send(String free_send) {
        this.free_send = free_send;
    }

    public String getIs_free_send() {
        return is_free_send;
    }

    public void setIs_free_send(String is_free_send) {
        this.is_free_send = is_free_send;
    }

    public String getNeed_amounts() {
        return need_amounts;
    }

    public void setNeed_amounts(String need_amounts) {
        this.need_amounts = need_amounts;
    }

    public String getSend_money() {
        return send_money;
    }

    public void setSend_money(String send_money) {
        this.send_money = send_money;
    }
}
