/*
 * Loads record lists for three cases: an agent's shipments by user id, and a shop's shipments and
 * purchases by shop id. Each typed list goes to its own view callback. All three requests use the
 * shared user-role service and pass true as execute's last argument. The attachment guards differ:
 * the agent request checks before sending and on arrival, the shop shipment request checks only on
 * arrival, and the purchase request checks at neither point.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.AgentShippmentRecordListBean;
import com.veldavio.zhenguose.module.mine.bean.ShopInboundRecordListBean;
import com.veldavio.zhenguose.module.mine.bean.ShopShipmentRecordListBean;
import com.veldavio.zhenguose.module.mine.model.ShippmentRecordView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

import java.util.List;

public class ShippmentRecordPresenter extends BasePresenter<ShippmentRecordView> {

    private UserRoleService userRoleService = new UserRoleServiceImpl();

    /**
     * Tag used in the log lines below.
     */
    private static final String TAG = "AgentInStockPresenter";

    public void shippmentRecord(int userId){
        // Returning early means no request is made and no callback ever fires.
        if (!isViewAttached()) {
            return;
        }

        execute(userRoleService.shippmentRecord(userId), new BaseSubscriber<List<AgentShippmentRecordListBean>>(view) {
            @Override
            public void onNext(List<AgentShippmentRecordListBean> res) {
                super.onNext(res);
                Log.e(TAG, "shippmentRecord result:" + res);
                if (isViewAttached()) {
                    view.onAgentResult(res);
                }
            }
        },true);
    }

    public void shopShipmentRecord(int shopId){

        execute(userRoleService.shopShipmentRecord(shopId), new BaseSubscriber<List<ShopShipmentRecordListBean>>(view) {
            @Override
            public void onNext(List<ShopShipmentRecordListBean> res) {
                super.onNext(res);
                Log.e(TAG, "shopShipmentRecord result:" + res);
                if (isViewAttached()) {
                    view.onShopResult(res);
                }
            }
        },true);
    }


    public void shopPurchaseRecord(int shopId){

        // Purchase records arrive as ShopInboundRecordListBean and go straight to
        // onShopInboundResult.
        execute(userRoleService.shopPurchaseRecord(shopId), new BaseSubscriber<List<ShopInboundRecordListBean>>(view) {
            @Override
            public void onNext(List<ShopInboundRecordListBean> res) {
                super.onNext(res);
               view.onShopInboundResult(res);
            }
        },true);
    }

}
