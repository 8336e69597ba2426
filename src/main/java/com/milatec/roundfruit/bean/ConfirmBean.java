/*
 * The order-confirmation data: delivery address, goods, the four amounts as text, usable coupons,
 * and the delivery dates with their time slots. It implements Serializable so it can go into a
 * Bundle whole, and its nested SendTimeAreaBean and TimeBean are serializable as well.
 */
package com.milatec.roundfruit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单. Serializable with all its nested beans: it travels in a Bundle to the confirm screen.
 */
public class ConfirmBean implements Serializable {
    /**
     * AddressBean is Serializable, so this field is written along with the rest.
     */
    private AddressBean address; // null when the user has no address
    /**
     * Java serialization needs the runtime class of each list element to be serializable too.
     * GoodsBean and CouponsBean objects in these lists must therefore be serializable, or writing
     * the bundle fails with NotSerializableException.
     */
    private List<GoodsBean> goods_list;
    private String goods_amounts;
    private String coupon_amounts;
    private String send_amounts;
    private String pay_amounts;
    private List<CouponsBean> coupons; // coupons usable for this order
    private List<SendTimeAreaBean> send_time_area;

    public AddressBean getAddress() {
        return address;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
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

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public List<SendTimeAreaBean> getSend_time_area() {
        return send_time_area;
    }

    /**
     * 配送日期及其时段
     */
    public static class SendTimeAreaBean implements Serializable {
        /**
         * Each date carries its own time_area and a list of TimeBean slots; the date's time_area
         * and each slot's time_area are separate fields.
         */
        private String date;
        private String time_area;
        private List<TimeBean> time;

        public String getDate() {
            return date;
        }

        public String getTime_area() {
            return time_area;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public static class TimeBean implements Serializable {
            private String time_area;

            public String getTime_area() {
                return time_area;
            }
        }
    }
}
