/*
 * Fetches the full category list once, with no paging, and hands it to the view's single-argument
 * onResult. execute is given true as its loading flag, and failures are left to BaseSubscriber.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.CategoriesBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

import java.util.List;

public class GoodsCategoryPresenter extends BasePresenter<MallCenterView> {
    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getData() {
        execute(service.getCategoryData(), new BaseSubscriber<List<CategoriesBean>>(view) {
            @Override
            public void onNext(List<CategoriesBean> data) {
                view.onResult(data);
            }
        }, true);
    }
}
