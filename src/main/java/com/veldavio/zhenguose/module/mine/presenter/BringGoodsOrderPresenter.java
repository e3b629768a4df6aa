/*
 * Loads two lists for one MineView: the goods attached to shared videos, from the short-video
 * service, and cart-live entries, from the mine service. Both methods hand their list to the same
 * onResult method. A view that issues both calls therefore receives either list through that one
 * callback. Neither method checks whether a view is attached before it calls back.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.BringGoodsOrderBean;
import com.veldavio.zhenguose.module.mine.bean.MyCartLiveBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.MineService;
import com.veldavio.zhenguose.net.service.ShortVideoService;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;
import com.veldavio.zhenguose.net.service.impl.ShortVideoServiceImpl;

import java.util.List;

public class BringGoodsOrderPresenter extends BasePresenter<MineView> {

    private static final String TAG = "BringGoodsOrderPresenter";

    private ShortVideoService shortVideoService = new ShortVideoServiceImpl();
    private MineService mineService = new MineServiceImpl();


    public void shareVideoCommodities() {

        // Uses the two-argument form of execute, while cartLive passes false as a third argument.
        execute(shortVideoService.shareVideoCommodities(), new BaseSubscriber<List<BringGoodsOrderBean>>(view) {
            @Override
            public void onNext(List<BringGoodsOrderBean> getList) {
                super.onNext(getList);
                view.onResult(getList);
            }

            // Only delegates to the base error handling, so the view gets no callback of its own
            // on failure.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }


    public void cartLive() {

        execute(mineService.cartLive(), new BaseSubscriber<List<MyCartLiveBean>>(view) {
            @Override
            public void onNext(List<MyCartLiveBean> getList) {
                super.onNext(getList);
                view.onResult(getList);
            }
        }, false);
    }
}
