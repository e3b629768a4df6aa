/*
 * Handles code requests, phone login and third-party login for one screen, and performs the IM and
 * live sign-in that follows both login paths. Each login response goes first to imLogin, which
 * starts the IM login and saves the live login info. The response is then stored under
 * "hawk_login_res", and only after that is the view told the outcome. imLogin is static, so it
 * needs no presenter instance. Its IM callbacks do nothing, so an IM login failure does not change
 * what the view is told.
 */
package com.veldavio.zhenguose.module.login.presenter;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.veldavio.txlive.TCLive;
import com.veldavio.txlive.mlvb.commondef.LoginInfo;
import com.veldavio.zhenguose.app.MyApp;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.login.model.UserView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.LoginService;
import com.veldavio.zhenguose.net.service.impl.LoginServiceImpl;

/**
 * 与user相关的presenter
 */
public class UserPresenter extends BasePresenter<UserView> {

    private static final String TAG = "UserPresenter";

    private LoginService loginService = new LoginServiceImpl();

    /**
     * 获取验证码
     */
    public void validatecode(String mobile) {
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
                super.onNext(res);
                Log.e(TAG, "login result:" + res);
                if (isViewAttached()) {
                    //im登陆
                    imLogin(res);

                    Hawk.put("hawk_login_res", res);
                    view.onLoginResult(true, null);
                }
            }
        });
    }

    /**
     * 第三方登陆
     */
    public void loginThird(String accessToken,
                           String avatarUrl,
                           String city,
                           String detailAddress,
                           String name,
                           String openId,
                           String platform,
                           String unionId) {
        if (!isViewAttached()) {
            return;
        }

        execute(loginService.loginThird(accessToken, avatarUrl, city, detailAddress, name, openId, platform, unionId), new BaseSubscriber<LoginResBean>(view) {
            @Override
            public void onNext(LoginResBean res) {
                super.onNext(res);
                if (isViewAttached()) {
                    //im登陆
                    imLogin(res);

                    Hawk.put("hawk_login_res", res);
                    // Example: newUser true with accessToken null shows phone binding; newUser
                    // true with a token, or any returning user, goes straight to success. IM login
                    // and saving still happen in both cases.
                    if (res.newUser && res.accessToken == null) {//新用户，需要绑定手机号
                        view.onShowBindPhone();
                    } else {//老用户登陆成功
                        view.onLoginResult(true, null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only delegates to the base handling; nothing extra is done on failure.
                super.onError(e);
            }
        });
    }

    /**
     * im登陆
     */
    public static void imLogin(LoginResBean res) {
        // res must be non-null; imId and sig from the response are passed as they are.
        TUIKit.login(res.imId, res.sig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String module, int errCode, String desc) {

            }
        });

        // The live login uses the IM id and the live login sig; the two middle fields are empty.
        LoginInfo info = new LoginInfo(MyApp.getInstance().liveSdkAppId, res.imId, "", "", res.liveUserSig);
        // Set in memory for the live module and also saved under HAWK_LIVE_LOGIN_INFO so it can be
        // read back later.
        TCLive.setLoginInfo(info);
        Hawk.put("HAWK_LIVE_LOGIN_INFO", info);
    }
}
