/*
 * Loads one page of TopicBean entries from giveTopicsData, forwarding the parameter named shopId
 * and the int page through the MallCenterServiceImpl singleton with true as execute's third
 * argument. The list goes back to the view with the caller's isLoadMore unchanged.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.TopicBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

import java.util.List;

public class ThematicListPresenter extends BasePresenter<MallCenterRefreshView> {
    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getShopHomeData(String shopId, int page, boolean isLoadMore) {
        execute(service.giveTopicsData(shopId,page), new BaseSubscriber<List<TopicBean>>(view) {
            @Override
            public void onNext(List<TopicBean> data) {
                view.onResult(data,isLoadMore);
            }
        }, true);
    }
}
