/*
 * Holds the status, error code and message of a response body without payload; BaseFuncT checks
 * it.
 */
package com.veldavio.zhenguose.net;

/**
 * 返回结果的基类
 *
 */
public class BaseData {

    public Boolean resultStatus;
    public String errorCode;
    //增加errorMessage字段可以在BaseSubscriber里进行Toast的处理
    public String errorMessage;

    public BaseData(Boolean resultStatus, String errorCode, String errorMessage) {
        this.resultStatus = resultStatus;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
