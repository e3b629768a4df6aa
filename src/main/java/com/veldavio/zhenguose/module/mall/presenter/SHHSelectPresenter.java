/*
 * Fetches a shop's home data as a ShopHomeBean in one request through the MallCenterServiceImpl
 * singleton, passes true as execute's third argument, and sends the result to a view whose
 * onResult takes only the data.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.ShopHomeBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

public class SHHSelectPresenter extends BasePresenter<MallCenterView> {
    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getShopHomeData(String shopId) {
        execute(service.getShopHomeData(shopId), new BaseSubscriber<ShopHomeBean>(view) {
            @Override
            public void onNext(ShopHomeBean data) {
                view.onResult(data);
            }
        }, true);
    }
}
