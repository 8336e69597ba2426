/*
 * Everything the goods detail page shows: name, sales, cart count, favourite flag, HTML
 * description, pictures, specifications with price and market price, name–value parameters,
 * reviews and recommended goods. Only is_coll has a setter, so the page can flip the favourite
 * state locally; every other field stays as received.
 */
package com.milatec.roundfruit.bean;

import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailsBean {
    private String goods_name;
    private String sales;
    /**
     * Before any arithmetic, "" must be treated as zero, because Integer.parseInt("") throws
     * NumberFormatException.
     */
    private String carts;   // 购物车数量, "" or a whole number
    private String is_coll; // "1" 已收藏
    /**
     * This is HTML markup as text, so a plain text view would show the tags themselves.
     */
    private String goods_desc; // HTML
    private List<PicturesBean> pictures;
    private List<GoodsAttributeBean> goods_attribute;
    private List<GoodsParametersBean> goods_parameters;
    private List<CommentsBean> comments;
    private List<GoodsBean> recommended_goods;

    public String getGoods_name() {
        return goods_name;
    }

    public String getSales() {
        return sales;
    }

    public String getCarts() {
        return carts;
    }

    public String getIs_coll() {
        return is_coll;
    }

    /**
     * Any value other than "1" reads as not favourited, so setIs_coll("0") clears the state.
     */
    public void setIs_coll(String is_coll) {
        this.is_coll = is_coll;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public List<PicturesBean> getPictures() {
        return pictures;
    }

    public List<GoodsAttributeBean> getGoods_attribute() {
        return goods_attribute;
    }

    public List<GoodsParametersBean> getGoods_parameters() {
        return goods_parameters;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public List<GoodsBean> getRecommended_goods() {
        return recommended_goods;
    }

    public static class PicturesBean {
        private String abs_url;

        public String getAbs_url() {
            return abs_url;
        }
    }

    /**
     * One selectable specification with its own price and market price, both as text.
     */
    public static class GoodsAttributeBean {
        private String attr_id;
        private String attr_value;
        private String attr_price;
        private String attr_market_price;

        public String getAttr_id() {
            return attr_id;
        }

        public String getAttr_value() {
            return attr_value;
        }

        public String getAttr_price() {
            return attr_price;
        }

        public String getAttr_market_price() {
            return attr_market_price;
        }
    }

    /**
     * 商品参数: a name and its value.
     */
    public static class GoodsParametersBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
