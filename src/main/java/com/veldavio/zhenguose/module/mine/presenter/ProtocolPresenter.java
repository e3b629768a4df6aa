/*
 * Fetches a protocol document of the given type through the mine service and passes it straight to
 * the view's onResult.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.ProtocolBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.MineService;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class ProtocolPresenter extends BasePresenter<MineView> {
    private final static String TAG = ProtocolPresenter.class.getSimpleName();
    private MineService mineService =  new MineServiceImpl();

    public void protocol(String type) {
        execute(mineService.protocol(type), new BaseSubscriber<ProtocolBean>(view) {
            @Override
            public void onNext(ProtocolBean result) {
                view.onResult(result);
            }
        }, false);
    }
}
