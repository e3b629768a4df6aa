/*
 * Fetches the mall home header and a page of category goods for a view whose onResult takes only
 * the data, with no load-more flag. Both requests go through the MallCenterServiceImpl singleton
 * and pass false as execute's third argument.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.MainMallPart1Bean;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

import java.util.List;

public class MainShopPresenter extends BasePresenter<MallCenterView> {

    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getPart1Data(){
        execute(service.getHomeMallPart1(), new BaseSubscriber<MainMallPart1Bean>(view) {
            @Override
            public void onNext(MainMallPart1Bean data) {
                data.toString();
                view.onResult(data);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        },false);
    }

    /**
     * page arrives already as a string and goes straight to the service, while
     * MainShopListPresenter converts an int page.
     */
    public void getPart2Data(String categoryId,String page){
        execute(service.getHomeMallPart2(categoryId,page), new BaseSubscriber<List<MallGoodsBean>>(view) {
            @Override
            public void onNext(List<MallGoodsBean> data) {
                view.onResult(data);
            }
        },false);

    }
}
