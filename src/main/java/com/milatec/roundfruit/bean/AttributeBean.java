/*
 * One goods specification: its id, display name and price, all as strings from the server.
 */
package com.milatec.roundfruit.bean;

/**
 * 商品规格
 */
public class AttributeBean {
    private String attr_id;
    private String attr_value; // 规格名称
    /**
     * The price is text, so any arithmetic on it needs parsing first.
     */
    private String attr_price;

    public String getAttr_id() {
        return attr_id;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public String getAttr_price() {
        return attr_price;
    }
}
