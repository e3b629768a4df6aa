/*
 * Loads a shop's activity data for a refreshable view in one request through the
 * MallCenterServiceImpl singleton and passes true as execute's third argument. isLoadMore is not
 * sent to the service; it only returns to the view with the result.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.ShopHomeActiveBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

public class SHHActivePresenter extends BasePresenter<MallCenterRefreshView> {
    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getShopHomeData(String shopId , boolean isLoadMore) {
        execute(service.getShopHomeActive(shopId), new BaseSubscriber<ShopHomeActiveBean>(view) {
            @Override
            public void onNext(ShopHomeActiveBean data) {
                view.onResult(data,isLoadMore);
            }
        }, true);
    }
}
