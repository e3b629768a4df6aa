/*
 * Fetches a page of ShopListBean entries for a buyCarId through the MallCenterServiceImpl
 * singleton and passes false as execute's third argument. The view type is parameterised with
 * List<ShopListBean>, where the other presenters use the raw MallCenterRefreshView, and page is
 * forwarded as an int.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.ShopListBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

import java.util.List;

public class ShopListPresenter extends BasePresenter<MallCenterRefreshView<List<ShopListBean>>> {
    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getShopList(String buyCarId,int page ,boolean isLoadMore) {
        execute(service.getShopList(buyCarId,page), new BaseSubscriber<List<ShopListBean>>(view) {
            @Override
            public void onNext(List<ShopListBean> data) {
                view.onResult(data,isLoadMore);
            }
        }, false);
    }
}
