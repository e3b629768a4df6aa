/*
 * Loads one page of coupons from the mine service, filtered by the isUse flag, and passes the list
 * unchanged to the MineView's onResult.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.MyCouponListBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

import java.util.List;

public class CouponFPresenter extends BasePresenter<MineView>
{

    private static final String TAG = "CouponFPresenter";

    private MineServiceImpl mineService = new MineServiceImpl();

    /**
     * isUse and pageIndex go to the service unchanged. A failure reaches only the base error
     * handling, so the view gets no call when a page fails to load.
     */
    public void coupons(boolean isUse, int pageIndex) {
        execute(mineService.coupons(isUse, pageIndex), new BaseSubscriber<List<MyCouponListBean>>(view) {
            @Override
            public void onNext(List<MyCouponListBean> getList) {
                super.onNext(getList);
                view.onResult(getList);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }


        });
    }

}
