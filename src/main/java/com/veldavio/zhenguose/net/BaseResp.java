/*
 * Outer wrapper of a response: status, error code, message and a typed payload that BaseFunc
 * extracts or turns into an error.
 */
package com.veldavio.zhenguose.net;

/**
 * 网络返回的最外层结构
 */
public class BaseResp<T> {

    public Boolean resultStatus;
    public String errorCode;
    //增加errorMessage字段可以在BaseSubscriber里进行Toast的处理
    public String errorMessage;
    public T resultData;

    public BaseResp(Boolean resultStatus, String errorCode, String errorMessage, T resultData) {
        this.resultStatus = resultStatus;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.resultData = resultData;
    }
}
