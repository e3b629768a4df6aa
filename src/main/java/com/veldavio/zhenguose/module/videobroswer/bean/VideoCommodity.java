/*
 * Product linked to a video, with read-only server fields except videoId, which is set through its
 * setter. It must stay Serializable because VideoInfo is serialized and holds a list of these.
 */
package com.veldavio.zhenguose.module.videobroswer.bean;

import java.io.Serializable;

/**
 * 视频关联的商品（videoId由客户端填入）
 */
public class VideoCommodity implements Serializable {
    private int commodityId;
    private String commodityName;
    private String commodityPicture;
    /** 售价，单位分 */
    private int salePrice;
    private int videoId;

    public int getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityPicture() {
        return commodityPicture;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
