/*
 * Builds the login-related requests on RetrofitManager's login API and passes each response
 * through one of two flatMap functions held in fields: baseFunc where the caller gets a
 * LoginResBean, and baseFuncT where it gets BaseData. The login methods first collect their form
 * values into a String map, leaving out optional values that are null or empty. accountPwd makes
 * no request at all.
 */
package com.veldavio.zhenguose.net.service.impl;

import android.text.TextUtils;

import com.veldavio.zhenguose.base.network.RetrofitManager;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseFunc;
import com.veldavio.zhenguose.net.BaseFuncT;
import com.veldavio.zhenguose.net.service.LoginService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginServiceImpl implements LoginService {

    /**
     * Both functions are created once per instance in the constructor and reused by every call.
     * Because they are raw types, the flatMap result can be returned as the declared Observable
     * type without a cast.
     */
    private BaseFunc baseFunc;
    private BaseFuncT baseFuncT;

    public LoginServiceImpl() {
        baseFunc = new BaseFunc<>();
        baseFuncT = new BaseFuncT();
    }


    /**
     * 获取短信验证码
     */
    @Override
    public Observable<BaseData> validatecode(String phoneNumber) {
        // The phone number goes to the API unchanged. The result only goes through baseFuncT,
        // which matches the BaseData return type.
        Observable observable = RetrofitManager.getRetrofitManager()
                .getLoginApi()
                .validatecode(phoneNumber)
                .flatMap(baseFuncT);
        return observable;
    }

    /**
     * 未实现，始终返回 null
     */
    @Override
    public Observable<LoginResBean> accountPwd(String username, String password, String flag, String sex, String loginMethod, String nickname, String avatar, String invitationCode) {
        return null;
    }

    /**
     * 手机号登录，loginParam 为所选登录方式对应的参数
     */
    @Override
    public Observable<LoginResBean> login(String phoneNumber, String loginMethod, String loginParam, String invitationCode) {

        // phoneNumber, loginMethod and loginParam are always put, even when null, since HashMap
        // accepts null values. Only invitationCode is dropped, when TextUtils.isEmpty reports it
        // null or of length zero.
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("loginMethod", loginMethod);
        map.put("loginParam", loginParam);
        if (!TextUtils.isEmpty(invitationCode)) {
            map.put("invitationCode", invitationCode);
        }

        Observable observable = RetrofitManager.getRetrofitManager()
                .getLoginApi()
                .login(map)
                .flatMap(baseFunc);
        return observable;
    }

    /**
     * 第三方账号登录，空的可选参数不提交
     */
    @Override
    public Observable<LoginResBean> loginThird(String thirdId, String accountType, String unionId, String nickname, String avatar, String phoneNumber, String validateCode, String invitationCode) {
        // thirdId and accountType are always put. Each of the other six values is added only when
        // non-empty, so a sign-in that gives just thirdId and accountType sends a two-entry map.
        Map<String, String> map = new HashMap<>();
        map.put("thirdId", thirdId);
        map.put("accountType", accountType);
        if (!TextUtils.isEmpty(unionId))
            map.put("unionId", unionId);
        if (!TextUtils.isEmpty(nickname))
            map.put("nickname", nickname);
        if (!TextUtils.isEmpty(avatar))
            map.put("avatar", avatar);
        if (!TextUtils.isEmpty(phoneNumber))
            map.put("phoneNumber", phoneNumber);
        if (!TextUtils.isEmpty(validateCode))
            map.put("validateCode", validateCode);

        if (!TextUtils.isEmpty(invitationCode)) {
            map.put("invitationCode", invitationCode);
        }

        Observable observable = RetrofitManager.getRetrofitManager()
                .getLoginApi()
                .loginThird(map)
                .flatMap(baseFunc);
        return observable;
    }


    /**
     * Sends no parameters. The result passes through baseFuncT like the other calls that return
     * BaseData.
     */
    @Override
    public Observable<BaseData> logout() {
        Observable observable = RetrofitManager.getRetrofitManager()
                .getLoginApi()
                .logout()
                .flatMap(baseFuncT);
        return observable;
    }

    @Override
    public Observable<BaseData> setPwd(String phoneNumber, String validateCode, String newPassword) {
        // All three values are put without the empty check the login maps use, so null values go
        // into the map as they are.
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("validateCode", validateCode);
        map.put("newPassword", newPassword);

        Observable observable = RetrofitManager.getRetrofitManager()
                .getLoginApi()
                .setPwd(map)
                .flatMap(baseFuncT);
        return observable;
    }

}
