/*
 * Requests activity detail data for an id and hands the resulting ActiveDetailBean to the view's
 * onResult. execute receives the request, a subscriber bound to the view, and true as the loading
 * flag. Only onNext is overridden, so failures are handled by BaseSubscriber.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.ActiveDetailBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

public class ActiveDetailPresenter extends BasePresenter<MallCenterView> {
    /**
     * The service comes from a shared getInstance call and is not created per presenter.
     */
    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getShopHomeData(String id) {
        execute(service.getActiveData(id), new BaseSubscriber<ActiveDetailBean>(view) {
            @Override
            public void onNext(ActiveDetailBean data) {
                view.onResult(data);
            }
        }, true);
    }
}
