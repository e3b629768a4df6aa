/*
 * Fetches the video-merchant service fee and starts a video-merchant application payment through
 * the user-role service. Both results go to the same MineView.onResult callback, so the view
 * distinguishes a ServiceFeeBean from a PayInfoBean by type. Each method checks attachment before
 * the request and again before delivering.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.module.mine.bean.ServiceFeeBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

public class PayMoneyPresenter extends BasePresenter<MineView> {
    private final static String TAG = "PayMoneyPresenter";
    private UserRoleService userRoleService = new UserRoleServiceImpl();

    public void videomerchantInfo() {
        if (!isViewAttached()) return;
        execute(userRoleService.videomerchantInfo(), new BaseSubscriber<ServiceFeeBean>(view) {
            @Override
            public void onNext(ServiceFeeBean result) {
                super.onNext(result);
                Log.e(TAG, "serviceFee :" + result);
                if (isViewAttached()) {
                    view.onResult(result);
                }
            }

            // This override only calls the base handler, so fee-loading errors get the default
            // handling.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }, false);
    }

    /**
     * payType is forwarded unchanged, and the returned PayInfoBean is passed to the view without
     * being inspected.
     */
    public void videomerchantApply(String payType) {
        if (!isViewAttached()) return;
        execute(userRoleService.videomerchantApply(payType), new BaseSubscriber<PayInfoBean>(view) {
            @Override
            public void onNext(PayInfoBean result) {
                super.onNext(result);
                Log.e(TAG, "shopPay result:" + result);
                if (isViewAttached()) {
                    view.onResult(result);
                }
            }
        }, false);
    }
}
