/*
 * Request body for a top-up: the chosen recharge setting by id and the pay type, shown in the
 * sample as WXPAY or ALIPAY.
 */
package com.veldavio.zhenguose.data.protocal;

public class RechargeReq {

    /**
     * settingId : 1
     * payType : WXPAY,ALIPAY
     */

    public int settingId;
    public String payType;

    public RechargeReq(int settingId, String payType) {
        this.settingId = settingId;
        this.payType = payType;
    }
}
