/*
 * Reuses BaseResp's fields for the Flowable endpoints and adds accessors. isResultStatus treats a
 * missing status as failure, so both null and false return false.
 */
package com.veldavio.zhenguose.base.network;

import com.veldavio.zhenguose.net.BaseResp;

/**
 * 与BaseResp相同的返回结构，供Flowable接口(BaseSubscriber)使用
 */
public class CommonResponse<T> extends BaseResp<T> {

    public CommonResponse(Boolean resultStatus, String errorCode, String errorMessage, T resultData) {
        super(resultStatus, errorCode, errorMessage, resultData);
    }

    public T getResultData() {
        return resultData;
    }

    public boolean isResultStatus() {
        return resultStatus != null && resultStatus;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
