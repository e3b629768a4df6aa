/*
 * Requests a validation code for a mobile number through the login service and tells the attached
 * view when the request succeeds.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.ModifyTelephoneView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.LoginService;
import com.veldavio.zhenguose.net.service.impl.LoginServiceImpl;

public class ModifyTelephonePresenter extends BasePresenter<ModifyTelephoneView> {

    private final static String TAG = ModifyTelephonePresenter.class.getSimpleName();
    private LoginService loginService = new LoginServiceImpl();

    /**
     * mobile is sent as given, with no format check here. The view receives true and null only
     * from onNext. Failures take the base subscriber's path, so this method itself never reports
     * false.
     */
    public void validatecode(String mobile) {
        if (!isViewAttached()) return;
        execute(loginService.validatecode(mobile), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData baseData) {
                super.onNext(baseData);
                Log.e(TAG, "get validate code result:" + baseData);
                if (isViewAttached()) {
                    view.onGetValidateCodeResult(true, null);
                }
            }
        }, false);
    }
}
