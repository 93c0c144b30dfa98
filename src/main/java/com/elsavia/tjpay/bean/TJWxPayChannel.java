/*
 * Carries five string values (appid, nonce_str, pay_sign, prepay_id, timestamp) through plain
 * getters and setters, with no validation or defaults, so each field stays null until it is set.
 * The class implements Serializable so instances can go through Java object serialization.
 */
package com.elsavia.tjpay.bean;

import java.io.Serializable;

/**
 * Field names keep the underscore spelling, so anything that maps by field or accessor name has to
 * use these exact names.
 */
public class TJWxPayChannel implements Serializable {
    private String appid;
    private String nonce_str;
    private String pay_sign;
    private String prepay_id;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getPay_sign() {
        return pay_sign;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setPay_sign(String pay_sign) {
        this.pay_sign = pay_sign;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
