/*
 * Payment parameters from the server: the WeChat Pay fields are read through getters, while the
 * Alipay order signature is the public signStr field.
 */
package com.veldavio.zhenguose.data.entity;

/**
 * 支付参数：微信支付的调起参数，或支付宝的签名串
 */
public class PayInfoBean {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    /**
     * Signature over the WeChat parameters, separate from the Alipay signStr.
     */
    private String sign;
    /**
     * 支付宝订单签名串
     */
    public String signStr;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
