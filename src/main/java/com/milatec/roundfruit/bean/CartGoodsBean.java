/*
 * One shopping-cart line: identifiers, quantity, display data, two availability flags and a
 * selection flag. Only number and is_select have setters, so the cart screen can change the
 * quantity and ticks locally while the rest stays as received.
 */
package com.milatec.roundfruit.bean;

/**
 * 购物车商品
 */
public class CartGoodsBean {
    private String cart_id;
    private String goods_id;
    private String goods_attr_ids; // 规格id
    /**
     * Kept as text; setNumber stores a new count the same way, for example "3".
     */
    private String number;
    private String cover;
    private String goods_name;
    private String goods_attr_desc;
    private String price;
    private String is_on_sale; // "1" 在售
    /**
     * As with is_on_sale, any value other than "1", null included, counts as the negative case.
     */
    private String sell_all;   // "1" 有货
    /**
     * Selection is kept on the client; the server's value only seeds new lines.
     */
    private boolean is_select;

    public String getCart_id() {
        return cart_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_attr_ids() {
        return goods_attr_ids;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCover() {
        return cover;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_attr_desc() {
        return goods_attr_desc;
    }

    public String getPrice() {
        return price;
    }

    public String getIs_on_sale() {
        return is_on_sale;
    }

    public String getSell_all() {
        return sell_all;
    }

    public boolean is_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
