/*
 * Holds an order's number, id, total and expiry time, with every field a String.
 */
package com.veldavio.zhenguose.data.entity;

public class CreateOrderBean {

    /**
     * orderNo : YGO20210721180031640000001409
     * orderId : 1
     * totalAmount : 10.00
     */

    public String orderNo;
    public String orderId;
    public String totalAmount;
    public String expiredTime;
}
