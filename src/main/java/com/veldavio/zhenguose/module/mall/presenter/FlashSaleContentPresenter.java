/*
 * Loads one page of flash-sale goods for a given sale time and passes the list to the view along
 * with the load-more flag. featureTime selects the sale slot on the service side, and errors are
 * left to BaseSubscriber.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

import java.util.List;

public class FlashSaleContentPresenter extends BasePresenter<MallCenterRefreshView> {
    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getShopHomeData(String featureTime, int page, boolean isLoadMore) {
        // Both featureTime and page are sent with the request; isLoadMore is only echoed back to
        // the view.
        execute(service.flashGoodsData(featureTime, page), new BaseSubscriber<List<MallGoodsBean>>(view) {
            @Override
            public void onNext(List<MallGoodsBean> data) {
                view.onResult(data, isLoadMore);
            }
        }, true);
    }
}
