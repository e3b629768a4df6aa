/*
 * Holds one bean balance change with its description and creation time string.
 */
package com.veldavio.zhenguose.data.entity;

public class GoldBean {

    /**
     * beanChange : 100
     * detailDesc : 线上充值获取100喜豆
     * createTime : 2022-03-16 12:12
     */

    public int beanChange;
    public String detailDesc;
    public String createTime;
}
