/*
 * Loads one page of a ThematicDetailBean from getTopicDetail, forwarding the parameter named
 * shopId and the int page through the MallCenterServiceImpl singleton with true as execute's third
 * argument. The whole bean goes back to the view with the caller's isLoadMore.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.ThematicDetailBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

public class ThematicDetailPresenter extends BasePresenter<MallCenterRefreshView> {
    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getShopHomeData(String shopId, int page, boolean isLoadMore) {
        execute(service.getTopicDetail(shopId,page), new BaseSubscriber<ThematicDetailBean>(view) {
            @Override
            public void onNext(ThematicDetailBean data) {
                view.onResult(data,isLoadMore);
            }
        }, true);
    }
}
