/*
 * Fetches three kinds of commodity lists for a shipment-goods selection screen and hands each list
 * to its own view callback. Every method builds a request from the shared user-role service. It
 * passes that request to the inherited execute with a BaseSubscriber bound to the view and true as
 * the last argument, then forwards the list from onNext. None of the three methods checks that the
 * view is attached, either before sending or when the result arrives.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.WaitShipmentCommodityBean;
import com.veldavio.zhenguose.module.mine.model.SelectShippmentGoodsView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

import java.util.List;

public class SelectShippmentGoodsPresenter extends BasePresenter<SelectShippmentGoodsView> {

    /**
     * Created once per presenter and reused by all three requests.
     */
    private UserRoleService userRoleService = new UserRoleServiceImpl();


    private static final String TAG = "SelectShipmentObjectPresenter";

    public void waitShipmentCommodity(int userId){

        // Agent path: the list is looked up by user id and delivered through
        // onAgentShipGoodsResult.
        execute(userRoleService.waitShipmentCommodity(userId), new BaseSubscriber<List<WaitShipmentCommodityBean>>(view) {
            @Override
            public void onNext(List<WaitShipmentCommodityBean> res) {
                super.onNext(res);
                Log.e(TAG, "waitShipmentCommodity result:" + res);
                view.onAgentShipGoodsResult(res);
            }

            @Override
            public void onError(Throwable e) {
                // This only delegates to the base subscriber, so no view callback fires on
                // failure.
                super.onError(e);

            }
        },true);
    }

    public void shopWaitShipmentCommodity(int shopId){
        // Takes a shop id, calls the service's allDirectShopCommodities and delivers the list
        // through onShopPurchasedGoodsResult.
        execute(userRoleService.allDirectShopCommodities(shopId), new BaseSubscriber<List<WaitShipmentCommodityBean>>(view) {
            @Override
            public void onNext(List<WaitShipmentCommodityBean> res) {
                super.onNext(res);
                Log.e(TAG, "shopWaitShipmentCommodity result:" + res);
                view.onShopPurchasedGoodsResult(res);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        },true);
    }



    public void purchaseGoods(int shopId){

        // Calls the service's shopWaitShipmentCommodity and delivers the list through
        // onShopShipGoodsResult. There is no onError override, so failures are left to
        // BaseSubscriber.
        execute(userRoleService.shopWaitShipmentCommodity(shopId), new BaseSubscriber<List<WaitShipmentCommodityBean>>(view) {
            @Override
            public void onNext(List<WaitShipmentCommodityBean> res) {
                super.onNext(res);
                view.onShopShipGoodsResult(res);
            }
        },true);
    }
}
