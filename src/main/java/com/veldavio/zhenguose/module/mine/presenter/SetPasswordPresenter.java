/*
 * Sends a validation code through the login service and reports success to the view. Only onNext
 * is overridden, so failures are left to BaseSubscriber.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.SetPasswordView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.LoginService;
import com.veldavio.zhenguose.net.service.impl.LoginServiceImpl;

public class SetPasswordPresenter extends BasePresenter<SetPasswordView>{

    private LoginService loginService = new LoginServiceImpl();


    private static final String TAG = "SetPasswordPresenter";

    public void validatecode(String validatecode){
        // Skips the request entirely when no view is attached, since the subscriber is built from
        // view.
        if (!isViewAttached()) {
            return;
        }

        execute(loginService.validatecode(validatecode), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData res) {
                super.onNext(res);
                Log.e(TAG, "get validate code result:" + res);
               // The view may have detached while the request was in flight, so it is checked
               // again. Success is reported as true with a null second argument.
               if (isViewAttached()) {
                    view.onGetValidateCodeResult(true, null);
               }

            }
        }, false);
    }
}
