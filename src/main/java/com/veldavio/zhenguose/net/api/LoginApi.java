/*
 * Declares the Retrofit calls for account actions: asking for a verification code by phone number,
 * resetting a forgotten password, changing the password, logging in with credentials or a
 * third-party account, and logging out. The body-carrying calls take a plain string map that is
 * serialized as the request body, so the caller decides every field name. Password change and both
 * logins return LoginResBean inside BaseResp, while the others return only BaseData.
 */
package com.veldavio.zhenguose.net.api;

import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseResp;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 描述:登录模块的接口
 */
public interface LoginApi {

    @GET("zhenguose/app/v1/common/validatecode")
    Observable<BaseData> validatecode(@Query("phoneNumber") String phoneNumber);

    @POST("zhenguose/app/v1/account/password/forgot")
    Observable<BaseData> setPwd(@Body Map<String,String> params);

    @PUT("zhenguose/app/v1/account/password")
    Observable<BaseResp<LoginResBean>> accountPwd(@Body Map<String,String> params);

    @POST("zhenguose/app/v1/account/logout")
    Observable<BaseData> logout();

    @POST("zhenguose/app/v1/account/login/common")
    Observable<BaseResp<LoginResBean>> login(@Body Map<String,String> params);

    @POST("zhenguose/app/v1/account/login/third")
    Observable<BaseResp<LoginResBean>> loginThird(@Body Map<String,String> params);

}
