/*
 * Holds a gift's id, name, icon and price with getters only; the class declares no setters or
 * constructor.
 */
package com.veldavio.zhenguose.module.videobroswer.bean;

/**
 * 现金礼物
 */
public class Gift {
    private int giftId;
    private String giftName;
    private String giftIcon;
    /** 价格（金豆） */
    private int beanNum;

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getBeanNum() {
        return beanNum;
    }
}
