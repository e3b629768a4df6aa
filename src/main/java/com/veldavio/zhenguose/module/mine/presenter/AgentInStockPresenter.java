/*
 * Loads paged inbound purchase records for two roles, agent and shop, through the user role
 * service. Each method fetches one page and hands the list to a role-specific view callback,
 * onAgentResult or onShopResult, after checking that the view is still attached.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.AgentPurchaseListBean;
import com.veldavio.zhenguose.module.mine.bean.ShopInboundRecordListBean;
import com.veldavio.zhenguose.module.mine.model.InboundRecordView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

import java.util.List;

public class AgentInStockPresenter extends BasePresenter<InboundRecordView> {


    private static final String TAG = "AgentInStockPresenter";
    private UserRoleService userRoleService = new UserRoleServiceImpl();

    /**
     * 代理商采购商品 入库 记录
     *
     * @param pageNo
     */
    public void agentPurchase(int pageNo) {
        if (!isViewAttached()) {
            return;
        }

        // pageNo is sent as given. No paging state is kept here, so the caller tracks which page
        // comes next.
        execute(userRoleService.agentPurchase(pageNo), new BaseSubscriber<List<AgentPurchaseListBean>>(view) {

            @Override
            public void onNext(List<AgentPurchaseListBean> data) {
                super.onNext(data);
                Log.e(TAG, "agentPurchase result:" + data);
                if (isViewAttached()) {
                    view.onAgentResult(data);
                }
            }

        }, false);
    }

    /**
     * 直播商采购商品 入库 记录
     *
     * @param pageNo
     */
    public void shopPurchaseRecord(int pageNo) {
        if (!isViewAttached()) {
            return;
        }

        // Same flow as agentPurchase, but for shop purchase records, with results going to
        // onShopResult.
        execute(userRoleService.shopPurchaseRecord(pageNo), new BaseSubscriber<List<ShopInboundRecordListBean>>(view) {

            @Override
            public void onNext(List<ShopInboundRecordListBean> data) {
                super.onNext(data);
                Log.e(TAG, "shopPurchaseRecord result:" + data);
                if (isViewAttached()) {
                    view.onShopResult(data);
                }
            }

        }, false);
    }


}
