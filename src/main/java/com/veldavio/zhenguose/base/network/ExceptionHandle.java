/*
 * Turns a network or parsing Throwable into a user-facing message, testing the exception types in
 * a fixed order and falling back to a generic message for anything unmatched.
 */
package com.veldavio.zhenguose.base.network;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public class ExceptionHandle {
    private static final String TOTAL_EXCEPTION = "返回异常";
    private static final String UNKNOWN_EXCEPTION = "域名解析失败";
    private static final String SSL_EXCEPTION = "证书验证失败";
    private static final String JSON_EXCEPTION = "解析错误";
    private static final String HTTP_EXCEPTION = "请求失败";
    private static final String HTTP_404_EXCEPTION = "请求的地址不存在";
    private static final String HTTP_504_EXCEPTION = "网络异常，请检查您的网络状态";
    private static final String CONNECT_EXCEPTION = "网络连接异常，稍后重试";
    private static final String SOCKET_TIMEOUT_EXCEPTION = "服务器响应超时，稍后重试";

    public static String handleException(Throwable throwable) {
        String errMsg;
        if (throwable instanceof SocketTimeoutException) {//请求超时
            errMsg = SOCKET_TIMEOUT_EXCEPTION;
        } else if (throwable instanceof ConnectException) {//网络连接异常
            errMsg = CONNECT_EXCEPTION;
        } else if (throwable instanceof HttpException) {
            // Only 504 and 404 have their own messages; a 500, for example, gets the general
            // request-failed message.
            int errorCode = ((HttpException) throwable).code();
            if (errorCode == 504) {
                errMsg = HTTP_504_EXCEPTION;
            } else if (errorCode == 404){
                errMsg = HTTP_404_EXCEPTION;
            } else {
                errMsg = HTTP_EXCEPTION;
            }
        } else if (throwable instanceof UnknownHostException) {//域名解析失败
            errMsg = UNKNOWN_EXCEPTION;
        } else if (throwable instanceof JsonParseException) {  //解析错误
            errMsg = JSON_EXCEPTION;
        } else if (throwable instanceof SSLHandshakeException) { //证书验证失败
            errMsg = SSL_EXCEPTION;
        } else {
            errMsg = TOTAL_EXCEPTION; //未知错误
        }
        return errMsg;
    }
}
