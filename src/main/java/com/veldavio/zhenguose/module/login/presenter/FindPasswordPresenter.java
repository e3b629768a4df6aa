/*
 * Requests a verification code for a mobile number and tells the attached screen once the server
 * answers. Nothing from the response reaches the screen: the callback only fires
 * onGetValidateCodeResult, and only if the view is still attached.
 */
package com.veldavio.zhenguose.module.login.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.login.model.FindPasswordView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.LoginService;
import com.veldavio.zhenguose.net.service.impl.LoginServiceImpl;

public class FindPasswordPresenter extends BasePresenter<FindPasswordView> {

    private static final String TAG = "FindPasswordPresenter";

    private LoginService loginService = new LoginServiceImpl();

    /**
     * 获取验证码
     */
    public void validatecode(String mobile) {
        // With no view there is nowhere to report to, so no request is sent.
        if (!isViewAttached()) {
            return;
        }

        execute(loginService.validatecode(mobile), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData res) {
                super.onNext(res);
                Log.e(TAG, "get validate code result:" + res);
                if (isViewAttached()) {
                    view.onGetValidateCodeResult();
                }
            }
        });
    }
}
