/*
 * Request body carrying a commodity id and a sku id as public strings; the presenter fills it for
 * the activate and delete calls.
 */
package com.veldavio.zhenguose.module.live.tclive_impl.bean.req;

public class GoodsActiveReq {

    public String commodityId;
    public String skuId;
}
