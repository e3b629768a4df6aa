/*
 * Sends a phone number with a new password and its confirmation to the login service, then
 * notifies the attached screen when a response arrives. This class does not check whether the two
 * passwords match; both are passed to the service as given.
 */
package com.veldavio.zhenguose.module.login.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.login.model.SetNewPasswordView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.LoginService;
import com.veldavio.zhenguose.net.service.impl.LoginServiceImpl;

public class SetNewPasswordPresenter extends BasePresenter<SetNewPasswordView> {

    private static final String TAG = "SetNewPasswordPresenter";

    private LoginService loginService = new LoginServiceImpl();

    /**
     * 设置新密码
     */
    public void setPwd(String phoneNumber,
                       String password,
                       String confirmedPassword) {
        if (!isViewAttached()) {
            return;
        }

        execute(loginService.setPwd(phoneNumber, password, confirmedPassword), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData res) {
                super.onNext(res);
                Log.e(TAG, "setPwd result:" + res);
                // Rechecked because the screen may have closed while the request ran.
                if (isViewAttached()) {
                    view.onSetNewPwdResult();
                }
            }
        });
    }
}
