package com.milatec.pay.modle;

import com.google.gson.annotations.SerializedName;

/**
 * What the server returns for an outside payment: payment "1" WeChat, "2" Alipay. sign is
 * Alipay's order string, or WeChat's signature of the other fields.
 */
public class PayRequest {
    private String payment;
    private String sign;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    @SerializedName("package")
    private String packageValue;

    public String getPayment() {
        return payment;
    }

    public String getSign() {
        return sign;
    }

    public String getPrepayid() {
        return prepayid;
    }
}
