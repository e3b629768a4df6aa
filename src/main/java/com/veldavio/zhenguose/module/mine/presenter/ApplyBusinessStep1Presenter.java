/*
 * Sends a merchant application to the user-role service and passes the raw response to the
 * attached view. shopApply returns early when no view is attached. It checks again when the
 * response arrives, since the view may have detached while the request was running.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

/**
 * Submits the shop (merchant) application of step 1.
 */
public class ApplyBusinessStep1Presenter extends BasePresenter<MineView> {

    private static final String TAG = "ApplyBusinessStep1Presenter";
    /**
     * Each presenter creates its own service instance.
     */
    private UserRoleService userRoleService = new UserRoleServiceImpl();

    /**
     * 商家入驻申请
     */
    public void shopApply(String invitationCode, String shopName, String province, String city, String district,
                          String detailAddress, String introduction, String shopType, String shopIcon, String idcardNo,
                          String legalPersonName, String contactName, String contactPhone, String certificatePictures,
                          String idcardPictures, double longitude, double latitude) {
        // Without an attached view, no request is sent.
        if (!isViewAttached()) {
            return;
        }

        execute(userRoleService.shopApply(invitationCode, shopName, province, city, district, detailAddress, introduction,
                shopType, shopIcon, idcardNo, legalPersonName, contactName, contactPhone, certificatePictures,
                idcardPictures, longitude, latitude), new BaseSubscriber<BaseData>(view) {

            @Override
            public void onNext(BaseData data) {
                // Base handling runs before the result is logged and delivered.
                super.onNext(data);
                // Logged at error level whatever the response contains.
                Log.e(TAG, "shopApply result:" + data);
                // The view may have gone away during the request, so delivery is skipped in that
                // case.
                if (isViewAttached()) {
                    view.onResult(data);
                }
            }

        }, false);
    }
}
