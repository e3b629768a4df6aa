/*
 * Drives the account security screen: it loads security info from the mine service and passes it
 * to the view, and it binds or unbinds third-party accounts. Both unbinding and binding finish by
 * calling securityInfo again, so the view is refreshed from the server rather than patched
 * locally. Binding goes through the third-party login endpoint. Its response is stored under a
 * Hawk key, and a new user without an access token is sent to phone binding instead of a refresh.
 * Each request, and each callback that touches the view, first checks that the view is still
 * attached.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.mine.bean.AccountSecurityBean;
import com.veldavio.zhenguose.module.mine.model.AccountSecurityView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.LoginService;
import com.veldavio.zhenguose.net.service.MineService;
import com.veldavio.zhenguose.net.service.impl.LoginServiceImpl;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class AccountSecurityPresenter extends BasePresenter<AccountSecurityView> {

    private static final String TAG = "AccountSecurityPresenter";
    /**
     * Mine service for security info and unbinding; the login service below is used only for
     * binding.
     */
    private MineService mineService = new MineServiceImpl();
    private LoginService loginService = new LoginServiceImpl();


    /**
     * Fetches security info and reports it as a success with a null error; when no view is
     * attached, no request is made.
     */
    public void securityInfo() {
        if (!isViewAttached()) {
            return;
        }

        execute(mineService.securityInfo(), new BaseSubscriber<AccountSecurityBean>(view) {

            @Override
            public void onNext(AccountSecurityBean data) {
                super.onNext(data);
                Log.e(TAG, "securityInfo result:" + data);
                // Checked again because the response arrives later, and the view may have detached
                // in the meantime.
                if (isViewAttached()) {
                    view.onSecurityInfoResult(true, data, null);
                }

            }

        }, false);
    }

    public void thirdUnbound(String accountType) {
        if (!isViewAttached()) {
            return;
        }

        execute(mineService.thirdUnbound(accountType), new BaseSubscriber<BaseData>(view) {

            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                Log.e(TAG, "thirdUnbound result:" + data);
                if (isViewAttached()) {
                    // After an unbind succeeds, reloads security info so the view shows the new
                    // binding state.
                    securityInfo();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }, true);
    }

    /**
     * Only account and accountType are sent; the remaining six login arguments are passed as null.
     */
    public void sendBindThirdParty(String accountType, String account) {
        if (!isViewAttached()) {
            return;
        }

        //登录
        execute(loginService.loginThird(
                account,
                accountType,
                null,
                null,
                null,
                null,
                null,
                null), new BaseSubscriber<LoginResBean>(view) {
            @Override
            public void onNext(LoginResBean data) {
                super.onNext(data);
                Log.e(TAG, "loginThird result:" + data);
                if (isViewAttached()) {
                    // The whole login response is saved in Hawk before the branch, so it is stored
                    // in both outcomes.
                    Hawk.put("hawk_login_res", data);
                    //此处需要绑定手机号
                    if (data.newUser && data.accessToken == null) {
                        // A new user whose access token is null is sent to phone binding with the
                        // same accountType and account; every other response just refreshes
                        // security info.
                        view.onShowBindPhone(accountType,account);
                    } else {
                        securityInfo();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, true);
    }


}
