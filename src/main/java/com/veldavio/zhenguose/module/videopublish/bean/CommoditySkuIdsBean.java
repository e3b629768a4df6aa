/*
 * One product attached to a published video, with the ids of its chosen SKUs; ShareVideoReq
 * carries a list of these.
 */
package com.veldavio.zhenguose.module.videopublish.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发布短视频时挂的一件商品：商品id和所选的规格id
 */
public class CommoditySkuIdsBean implements Serializable {
    public long commodityId;
    public List<Long> skuIds;

    public CommoditySkuIdsBean(long commodityId, List<Long> skuIds) {
        this.commodityId = commodityId;
        this.skuIds = skuIds;
    }
}
