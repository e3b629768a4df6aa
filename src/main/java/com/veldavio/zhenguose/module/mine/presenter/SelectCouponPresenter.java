/*
 * Holds a MineServiceImpl for a MineView but defines no requests, so the service is never called
 * from here.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class SelectCouponPresenter extends BasePresenter<MineView> {
    private final static String TAG = SelectCouponPresenter.class.getSimpleName();
    private MineServiceImpl mineService = new MineServiceImpl();
}
