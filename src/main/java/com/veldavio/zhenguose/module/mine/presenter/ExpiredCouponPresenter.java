/*
 * Loads one page of invalid coupons from the mine service and passes the list unchanged to the
 * MineView's onResult.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.MyExpiredCouponListBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

import java.util.List;

public class ExpiredCouponPresenter extends BasePresenter<MineView>
{

    private static final String TAG = "ExpiredCouponPresenter";

    private MineServiceImpl mineService = new MineServiceImpl();

    public ExpiredCouponPresenter()
    {

    }

    /**
     * pageIndex goes to the service as given. Errors get only the base handling, so the view is
     * not called when a page fails.
     */
    public void couponsInvalid(int pageIndex) {
        execute(mineService.couponsInvalid(pageIndex), new BaseSubscriber<List<MyExpiredCouponListBean>>(view) {
            @Override
            public void onNext(List<MyExpiredCouponListBean> getList) {
                super.onNext(getList);
                view.onResult(getList);
            }
        });
    }

}
