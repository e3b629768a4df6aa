/*
 * Takes resultStatus and result out of the Alipay result map. A null map leaves both null, and
 * missing keys also give null.
 */
package com.veldavio.zhenguose.data.entity;

import java.util.Map;

/**
 * 支付宝支付结果(PayTask.payV2返回的map)：resultStatus为"9000"表示成功
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
