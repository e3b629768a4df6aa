/*
 * Loads the shops waiting for shipment, filtered by an integer status, through the user-role
 * service. It logs the list and hands it to MineView.onResult.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.SelectShipmentObjectBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

import java.util.List;

public class SelectShipmentObjectPresenter extends BasePresenter<MineView> {
    private final static String TAG = SelectShipmentObjectPresenter.class.getSimpleName();
    private UserRoleService userRoleService = new UserRoleServiceImpl();

    /**
     * status is forwarded unchanged. No attachment check is made before the request or in onNext.
     * The list, empty or not, is logged and delivered as received.
     */
    public void waitShipmentShop(int status) {
        execute(userRoleService.waitShipmentShop(status), new BaseSubscriber<List<SelectShipmentObjectBean>>(view) {
            @Override
            public void onNext(List<SelectShipmentObjectBean> results) {
                super.onNext(results);
                Log.e(TAG, "waitShipmentShop result:" + results);
                view.onResult(results);
            }
        }, false);
    }
}
