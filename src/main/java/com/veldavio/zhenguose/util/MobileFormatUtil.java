/*
 * Checks mainland mobile numbers against a pattern and masks their middle digits for display.
 */
package com.veldavio.zhenguose.util;

import android.text.TextUtils;

/**
 * 手机号校验与显示
 */
public class MobileFormatUtil {

    /**
     * 11位、以1开头、第二位3-9的手机号
     */
    public static boolean isMobileNum(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 隐藏中间四位，如138****1234
     */
    public static String convertMobileDisplayFormat(String phone) {
        // Null or any string whose length is not 11 comes back unchanged; "12345678901" becomes
        // "123****8901".
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
