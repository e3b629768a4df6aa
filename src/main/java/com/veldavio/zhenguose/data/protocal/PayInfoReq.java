/*
 * Request body asking for an order's payment details by order number, for a chosen pay type such
 * as WXPAY.
 */
package com.veldavio.zhenguose.data.protocal;

public class PayInfoReq {

    /**
     * orderNo : 1234234234
     * payType : WXPAY
     */

    public String orderNo;
    public String payType;

    public PayInfoReq(String orderNo, String payType) {
        this.orderNo = orderNo;
        this.payType = payType;
    }
}
