/*
 * Loads a shop's list of ShopNewBean entries in one unpaged request through the
 * MallCenterServiceImpl singleton. It passes false as execute's third argument where the other
 * shop home presenters pass true, and isLoadMore is only echoed back to the view.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.ShopNewBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

import java.util.List;

public class SHHUpNewPresenter extends BasePresenter<MallCenterRefreshView> {
    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getShopHomeData(String shopId ,boolean isLoadMore) {
        execute(service.getShopHomeNew(shopId), new BaseSubscriber<List<ShopNewBean>>(view) {
            @Override
            public void onNext(List<ShopNewBean> data) {
                view.onResult(data,isLoadMore);
            }
        }, false);
    }
}
