package com.milatec.roundfruit.adapter;

/**
 * One cart line update, sent as an element of a JSON array: goods_id, attr_id and the new number.
 */
public class UpdCartBean {
    private String goods_id;
    private String attr_id;
    private String number;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setAttr_id(String attr_id) {
        this.attr_id = attr_id;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
