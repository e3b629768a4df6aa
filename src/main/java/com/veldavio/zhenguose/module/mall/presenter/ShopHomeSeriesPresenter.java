/*
 * Loads a shop's list of ShopSeriesBean entries in one request through the MallCenterServiceImpl
 * singleton and passes true as execute's third argument. No page is sent, so isLoadMore does not
 * change the request and only returns to the view with the list.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.ShopSeriesBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

import java.util.List;

public class ShopHomeSeriesPresenter extends BasePresenter<MallCenterRefreshView> {
    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getData(String shopId,boolean isLoadMore) {
        execute(service.getShopSeries(shopId), new BaseSubscriber<List<ShopSeriesBean>>(view) {
            @Override
            public void onNext(List<ShopSeriesBean> data) {
                view.onResult(data,isLoadMore);
            }
        }, true);
    }
}
