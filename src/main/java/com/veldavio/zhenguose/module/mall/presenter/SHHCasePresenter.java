/*
 * Loads the list of ShopCaseBean entries for one shop through the MallCenterServiceImpl singleton
 * and passes true as execute's third argument. No page is sent, so each call asks for the same
 * list for a given shopId, and isLoadMore is only echoed back to the view.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.ShopCaseBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

import java.util.List;

public class SHHCasePresenter extends BasePresenter<MallCenterRefreshView> {
    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getShopHomeData(String shopId , boolean isLoadMore) {
        execute(service.getShopHomeCase(shopId), new BaseSubscriber<List<ShopCaseBean>>(view) {
            @Override
            public void onNext(List<ShopCaseBean> data) {
                view.onResult(data,isLoadMore);
            }
        }, true);
    }
}
