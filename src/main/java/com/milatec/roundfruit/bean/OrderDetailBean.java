/*
 * One order as the detail page shows it: number, status code and name, goods, review and
 * after-sales flags, consignee and address, courier, payment, time slot, remark, the amounts and
 * refund, and creation time. All fields are read through getters only, and Serializable lets the
 * whole bean go into a Bundle.
 */
package com.milatec.roundfruit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情. Serializable with its nested bean: it is handed on in a Bundle.
 */
public class OrderDetailBean implements Serializable {
    private String order_sn;
    /**
     * Two forms of one state: status is the code to compare, and status_name is the text to
     * display.
     */
    private String status;
    private String status_name;
    /**
     * For the bean to be written, every GoodsBean in this list must itself be serializable.
     */
    private List<GoodsBean> goods_list;
    private String is_comm;          // "1" 已评价
    private String can_apply_server; // "1" 可申请售后
    private String consignee;
    private String mobile;
    private String address;
    /**
     * Code that shows the courier must check for null before reading the name or mobile.
     */
    private SendPeopleBean send_people; // null until a courier is assigned
    private String payment_name;
    private String time_area;
    private String remark;
    /**
     * Like the other amounts, this is text; no sum or check between them happens in this bean.
     */
    private String goods_amounts;
    private String coupon_amounts;
    private String send_amounts;
    private String pay_amounts;
    private String supply_amounts; // 退款金额
    private String create_time;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    public String getIs_comm() {
        return is_comm;
    }

    public String getCan_apply_server() {
        return can_apply_server;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public SendPeopleBean getSend_people() {
        return send_people;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getTime_area() {
        return time_area;
    }

    public String getRemark() {
        return remark;
    }

    public String getGoods_amounts() {
        return goods_amounts;
    }

    public String getCoupon_amounts() {
        return coupon_amounts;
    }

    public String getSend_amounts() {
        return send_amounts;
    }

    public String getPay_amounts() {
        return pay_amounts;
    }

    public String getSupply_amounts() {
        return supply_amounts;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * 配送员
     */
    public static class SendPeopleBean implements Serializable {
        /**
         * This nested class is Serializable as well, because a non-null send_people is written
         * along with the order.
         */
        private String send_people_name;
        private String send_people_mobile;

        public String getSend_people_name() {
            return send_people_name;
        }

        public String getSend_people_mobile() {
            return send_people_mobile;
        }
    }
}
