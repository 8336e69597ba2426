/*
 * Holds one turnover entry as five strings: id, amount, creation time and two display names.
 * Unlike CouponsBean, GoodsBean and OrderBean, it does not implement Serializable, so it cannot be
 * passed through Java serialization as it stands.
 */
package com.milatec.roundfruit.bean;

public class TurnoverBean {
    private String id;
    private String amounts;
    private String create_time;
    private String symbol_name; //交易对象
    private String trend_name; //类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The amount is text, so any sum must parse it first.
     */
    public String getAmounts() {
        return amounts;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSymbol_name() {
        return symbol_name;
    }

    public void setSymbol_name(String symbol_name) {
        this.symbol_name = symbol_name;
    }

    public String getTrend_name() {
        return trend_name;
    }

    public void setTrend_name(String trend_name) {
        this.trend_name = trend_name;
    }
}
