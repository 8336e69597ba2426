/*
 * Holds one goods item as strings (id, quantity, name, price, cover, stock, sales and more) plus
 * one boolean flag. Apart from attr_id, each field has a plain getter and setter, and the class
 * does no conversion or checks.
 */
package com.milatec.roundfruit.bean;

import java.io.Serializable;

/**
 * Must stay Serializable because OrderBean, which is Serializable, holds a List of these; every
 * field is a String or boolean, so default serialization covers them all.
 */
public class GoodsBean implements Serializable {
    private String goods_id; //商品Id
    private String number; //数量
    private String goods_name;//商品名称
    private String short_desc;//短描述
    private String price; //售价
    private String cover; //商品封面图
    private String stock_all;//库存

    /**
     * Starts true, so a freshly built bean reports isColl() as true until setColl(false) is
     * called.
     */
    private boolean isColl = true;
    private String sales; //销量
    private String goods_attr_desc;
    private String goods_sn;
    private String attr_id; // order line: the spec bought

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGoods_attr_desc() {
        return goods_attr_desc;
    }

    public boolean isColl() {
        return isColl;
    }

    public void setColl(boolean coll) {
        isColl = coll;
    }

    public void setGoods_attr_desc(String goods_attr_desc) {
        this.goods_attr_desc = goods_attr_desc;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getShort_desc() {
        return short_desc;
    }

    public void setShort_desc(String short_desc) {
        this.short_desc = short_desc;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStock_all() {
        return stock_all;
    }

    public void setStock_all(String stock_all) {
        this.stock_all = stock_all;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * There is no matching setter, so a GoodsBean built with new returns null here; the value only
     * arrives if the field is filled without a setter, such as by field-level reflection.
     */
    public String getAttr_id() {
        return attr_id;
    }
}
