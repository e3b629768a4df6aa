/*
 * Loads a shop's home data and sends follow updates for a view whose onResult takes only the data.
 * Both requests go through the MallCenterServiceImpl singleton with true as execute's third
 * argument, and no state is kept between them.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.ShopHomeBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

public class ShopDetailPresenter extends BasePresenter<MallCenterView> {
    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getShopHomeData(String shopId ) {
        execute(service.getShopHomeData(shopId), new BaseSubscriber<ShopHomeBean>(view) {
            @Override
            public void onNext(ShopHomeBean data) {
                view.onResult(data);
            }
        }, true);
    }

    public void updateShopFollow(String shopId){
        execute(service.updateShopFollow(shopId), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                // The BaseData reply is dropped and onResult(null) reports the finished update, so
                // this view's onResult gets null as well as a ShopHomeBean.
                view.onResult(null);
            }
        },true);
    }

}
