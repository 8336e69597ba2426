/*
 * Holds one order: ids, status code and its display name, the paid amount, flags for comment and
 * after-sale, and the list of goods in it. Every field except that list is a string.
 */
package com.milatec.roundfruit.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

    private String order_id;
    private String order_sn;// 订单编码
    private String status; // 订单状态
    private String status_name; // 对应的中文
    /**
     * Keeping this Serializable requires both the list implementation and GoodsBean to be
     * serializable; GoodsBean is.
     */
    private List<GoodsBean> goods_list;
    private String pay_amounts;
    private String is_comm;

    private String can_apply_server; // 是否可提交售后

    public String getCan_apply_server() {
        return can_apply_server;
    }

    public void setCan_apply_server(String can_apply_server) {
        this.can_apply_server = can_apply_server;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this order; it is
     * null until set.
     */
    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Stores the caller's list by reference without copying.
     */
    public void setGoods_list(List<GoodsBean> goods_list) {
        this.goods_list = goods_list;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPay_amounts() {
        return pay_amounts;
    }

    public void setPay_amounts(String pay_amounts) {
        this.pay_amounts = pay_amounts;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_comm() {
        return is_comm;
    }

    public void setIs_comm(String is_comm) {
        this.is_comm = is_comm;
    }


    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}
