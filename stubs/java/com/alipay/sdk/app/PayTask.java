/*
 * Stand-in for the Alipay SDK's PayTask (a billing service: payment runs in the Alipay app or
 * Alipay's servers, which can't be had here). payV2 never reports a payment: it answers as when
 * the order is not paid (resultStatus "6001", cancelled by the user).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
