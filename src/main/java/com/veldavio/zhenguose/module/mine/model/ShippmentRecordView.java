package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.module.mine.bean.AgentShippmentRecordListBean;
import com.veldavio.zhenguose.module.mine.bean.ShopInboundRecordListBean;
import com.veldavio.zhenguose.module.mine.bean.ShopShipmentRecordListBean;

import java.util.List;

/**
 * 发货记录
 */
public interface ShippmentRecordView extends BaseView {
    /**
     * 商户发货记录
     */
    void onShopResult(List<ShopShipmentRecordListBean> data);
    /**
     * 商户入库记录
     */
    void onShopInboundResult(List<ShopInboundRecordListBean> data);
    /**
     * 代理发货记录
     */
    void onAgentResult(List<AgentShippmentRecordListBean> data);
}
