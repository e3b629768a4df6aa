/*
 * One shop entry with a fan count, id, name, icon and a status string whose values the field
 * comment lists.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class AttentionShopBean {
    public int fansNum;
    public int shopId;
    public String shopName;
    public String shopIcon;
    public String shopStatus; //DRAFT-草稿箱、ACCORDANCE-营业中、DISALLOW-审核不通过、UNDER_REVIEW-待审核
}
