/*
 * Read-only holder for one goods item: id, name, cover, price and attribute list. No shown
 * constructor or setter assigns the fields, so each stays null until something fills them.
 */
package com.milatec.roundfruit.bean;

import java.util.List;

/**
 * 加入购物车时的商品及其规格
 */
public class GoodsSpfBean {
    private String goods_id;
    private String goods_name;
    private String cover;
    private String price;
    private List<AttributeBean> goods_attribute;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the held list itself, so changes through it alter this bean.
     */
    public List<AttributeBean> getGoods_attribute() {
        return goods_attribute;
    }
}
