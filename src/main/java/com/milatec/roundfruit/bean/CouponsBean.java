/*
 * Carries one coupon record as six strings with getters and setters and no logic of its own.
 */
package com.milatec.roundfruit.bean;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String; adding a field of a non-serializable
 * type would make Java serialization of this bean fail at runtime.
 */
public class CouponsBean implements Serializable {
    private String get_reason; // 优惠券发放原因
    /**
     * Both dates stay as raw strings, so nothing in this class compares them or checks that the
     * start comes before the expiry.
     */
    private String invalid_date; // 过期时间
    private String effective_date;//开始时间
    private String face_value; // 优惠券面值
    private String status;  //优惠券的状态
    private String m_cpn_id;  // 优惠券记录id

    public String getGet_reason() {
        return get_reason;
    }

    public void setGet_reason(String get_reason) {
        this.get_reason = get_reason;
    }

    public String getM_cpn_id() {
        return m_cpn_id;
    }

    public void setM_cpn_id(String m_cpn_id) {
        this.m_cpn_id = m_cpn_id;
    }

    public String getFace_value() {
        return face_value;
    }

    public void setFace_value(String face_value) {
        this.face_value = face_value;
    }

    public String getInvalid_date() {
        return invalid_date;
    }

    public void setInvalid_date(String invalid_date) {
        this.invalid_date = invalid_date;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(String effective_date) {
        this.effective_date = effective_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
