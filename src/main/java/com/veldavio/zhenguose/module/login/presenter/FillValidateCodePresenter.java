/*
 * Sends a phone login request and, when a response arrives, saves it locally and reports success
 * to the attached screen. The view is checked before sending and again in the callback, because
 * the screen can detach while the request is in flight. The response is stored with Hawk under
 * "hawk_login_res", the same key UserPresenter uses.
 */
package com.veldavio.zhenguose.module.login.presenter;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.login.model.FillValidateCodeView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.LoginService;
import com.veldavio.zhenguose.net.service.impl.LoginServiceImpl;

public class FillValidateCodePresenter extends BasePresenter<FillValidateCodeView> {

    private static final String TAG = "FillValidateCodePresenter";

    private LoginService loginService = new LoginServiceImpl();

    /**
     * 登陆
     */
    public void login(String phoneNumber,
                      String loginType,
                      String code,
                      String password) {
        if (!isViewAttached()) {
            return;
        }

        execute(loginService.login(phoneNumber, loginType, code, password), new BaseSubscriber<LoginResBean>(view) {
            @Override
            public void onNext(LoginResBean res) {
                // super.onNext runs first, so the base subscriber's own handling happens before
                // the result is saved.
                super.onNext(res);
                Log.e(TAG, "login result:" + res);
                if (isViewAttached()) {
                    // Unlike UserPresenter.login, no IM or live sign-in happens here; only the
                    // response is saved.
                    Hawk.put("hawk_login_res", res);

                    view.onLoginResult(true, null);
                }
            }
        });
    }
}
