package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.module.mine.bean.AgentPurchaseListBean;
import com.veldavio.zhenguose.module.mine.bean.ShopInboundRecordListBean;

import java.util.List;

/**
 * 入库记录
 */
public interface InboundRecordView extends BaseView {
    /**
     * 商户入库记录
     */
    void onShopResult(List<ShopInboundRecordListBean> data);
    /**
     * 代理入库记录
     */
    void onAgentResult(List<AgentPurchaseListBean> data);
}
