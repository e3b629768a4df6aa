/*
 * Holds one coin balance change with its description and creation time string.
 */
package com.veldavio.zhenguose.data.entity;

public class GoldCoinBean {

    /**
     * coinChange : 10
     * detailDesc : 首次登录奖励
     * createTime : 2022-03-18 20:48
     */

    public int coinChange;
    public String detailDesc;
    public String createTime;
}
