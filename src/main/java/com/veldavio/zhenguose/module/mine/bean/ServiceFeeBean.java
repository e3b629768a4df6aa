/*
 * Holds one integer service-fee ratio value.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class ServiceFeeBean {
    public int serviceFee;//服务费比例
}
