/*
 * Backs a step of the shop application flow: it queries the fees a shop has already paid, starts a
 * fee payment and fetches the shop introduction text. All three results go to the same
 * view.onResult, even though their types differ (ShopMyBean, PayInfoBean, String), so the receiver
 * can tell them apart only by type. Each call is skipped when no view is attached.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.module.mine.bean.ShopMyBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

public class ApplyBusinessStep2Presenter extends BasePresenter<MineView> {


    private static final String TAG = "PayMoneyPresenter";
    private UserRoleService userRoleService = new UserRoleServiceImpl();

    /**
     * 直播商 查询已缴纳费用
     *
     * @param accountId
     */
    public void shopMy(int accountId) {
        if (!isViewAttached()) {
            return;
        }

        // accountId is forwarded unchanged; this presenter keeps no account state.
        execute(userRoleService.shopMy(accountId), new BaseSubscriber<ShopMyBean>(view) {

            @Override
            public void onNext(ShopMyBean data) {
                super.onNext(data);
                Log.e(TAG, "shopMy result:" + data);
                if (isViewAttached()) {
                    view.onResult(data);
                }
            }

        }, false);
    }

    /**
     * 直播商缴纳费用
     *
     * @param amount
     */
    public void shopPay(String amount) {
        if (!isViewAttached()) {
            return;
        }

        // amount is a String and is sent without parsing; the returned PayInfoBean is handed to
        // the view as received.
        execute(userRoleService.shopPay(amount), new BaseSubscriber<PayInfoBean>(view) {

            @Override
            public void onNext(PayInfoBean data) {
                super.onNext(data);
                Log.e(TAG, "shopPay result:" + data);
                if (isViewAttached()) {
                    view.onResult(data);
                }
            }

        }, false);
    }

    /**
     * 直播商信息
     */
    public void shopIntroduction() {
        if (!isViewAttached()) {
            return;
        }

        // The introduction arrives as a plain String rather than a bean.
        execute(userRoleService.shopIntroduction(), new BaseSubscriber<String>(view) {

            @Override
            public void onNext(String data) {
                super.onNext(data);
                Log.e(TAG, "shopIntroduction result:" + data);
                if (isViewAttached()) {
                    view.onResult(data);
                }
            }

        }, false);
    }

}
