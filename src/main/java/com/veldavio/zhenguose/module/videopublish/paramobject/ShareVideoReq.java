/*
 * Request body for publishing a short video. VideoPublishActivity fills it with the URLs of the
 * uploaded video and cover, the description and the attached products, and VideoPublishPresenter
 * sends it.
 */
package com.veldavio.zhenguose.module.videopublish.paramobject;

import com.veldavio.zhenguose.module.videopublish.bean.CommoditySkuIdsBean;

import java.util.List;

/**
 * 发布短视频的请求体
 */
public class ShareVideoReq {
    public String videoUrl;
    public String coverUrl;
    public String description;
    public List<CommoditySkuIdsBean> commodities;

    public ShareVideoReq(String videoUrl, String coverUrl, String description, List<CommoditySkuIdsBean> commodities) {
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
        this.description = description;
        this.commodities = commodities;
    }
}
