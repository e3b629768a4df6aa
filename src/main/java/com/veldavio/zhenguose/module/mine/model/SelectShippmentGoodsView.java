package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.module.mine.bean.WaitShipmentCommodityBean;

import java.util.List;

/**
 * 选择发货商品
 */
public interface SelectShippmentGoodsView extends BaseView {
    /**
     * 代理发货商品
     */
    void onAgentShipGoodsResult(List<WaitShipmentCommodityBean> data);
    /**
     * 商户购买商品
     */
    void onShopPurchasedGoodsResult(List<WaitShipmentCommodityBean> data);
    /**
     * 商户待收货商品
     */
    void onShopShipGoodsResult(List<WaitShipmentCommodityBean> data);
}
