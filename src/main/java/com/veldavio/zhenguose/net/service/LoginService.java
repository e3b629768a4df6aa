/*
 * Declares the login-related calls, each returning an RxJava Observable. The three login variants
 * (login, accountPwd, loginThird) emit LoginResBean, while setPwd, logout and validatecode emit
 * only the BaseData envelope. Every parameter is a String.
 */
package com.veldavio.zhenguose.net.service;

import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.net.BaseData;

import io.reactivex.Observable;

public interface LoginService {
    Observable<BaseData> setPwd(String oldPwd, String pwd, String rePwd);

    Observable<BaseData> logout();

    Observable<LoginResBean> login(String mobile, String code, String deviceId, String deviceType);

    /**
     * Eight String parameters in a row are matched by position only, so swapped arguments still
     * compile.
     */
    Observable<LoginResBean> accountPwd(String username, String password, String deviceId, String deviceType, String businessId, String mobileVersion, String downloadChannel, String apiVersion);

    Observable<BaseData> validatecode(String type);

    Observable<LoginResBean> loginThird(String thirdToken, String type, String nickname, String avatar, String unionId, String deviceId, String deviceType, String from);
}
