/*
 * Loads a shop's home data and sends follow updates through the MallCenterServiceImpl singleton.
 * Unlike ShopDetailPresenter, a successful follow update starts a new getShopHomeData, so the view
 * receives the reloaded ShopHomeBean instead of a null marker.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.ShopHomeBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

public class ShopHomeHomePresenter extends BasePresenter<MallCenterView> {
    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getShopHomeData(String shopId ) {
        execute(service.getShopHomeData(shopId), new BaseSubscriber<ShopHomeBean>(view) {
            @Override
            public void onNext(ShopHomeBean data) {
                view.onResult(data);
            }
        }, false);
    }
    public void updateShopFollow(String shopId){
        execute(service.updateShopFollow(shopId), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                // This reload passes false as execute's third argument, while the follow update
                // that started it passed true.
                getShopHomeData(shopId);
            }
        },true);
    }
}
