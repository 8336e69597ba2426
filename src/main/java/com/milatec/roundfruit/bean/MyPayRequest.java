/*
 * Adds an error_code to PayRequest and makes toString return that code, or an empty string when it
 * is null or empty.
 */
package com.milatec.roundfruit.bean;

import cn.zero.android.common.util.StringUtils;

import com.milatec.pay.modle.PayRequest;

public class MyPayRequest extends PayRequest {

    private String error_code;

    @Override
    public String toString() {
        return StringUtils.isEmpty(error_code) ? "" : error_code;
    }
}
