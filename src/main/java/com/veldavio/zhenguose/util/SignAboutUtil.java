/*
 * Small login and registration helpers: enabling and fading a button, and checking a password's
 * format.
 */
package com.veldavio.zhenguose.util;

import android.text.TextUtils;
import android.widget.Button;

/**
 * 登录注册相关的小工具
 */
public class SignAboutUtil {

    /**
     * 设置按钮可用状态与透明度(0-255)
     */
    public static void setLoginEnabledAndAlpha(Button button, int alpha, boolean enabled) {
        button.setEnabled(enabled);
        // Alpha 0-255 is scaled to a 0-1 float, so 128 becomes about 0.5.
        button.setAlpha(alpha / 255f);
    }

    /**
     * 密码规则：6-20位，只含字母和数字
     */
    public static boolean isPassword(String password) {
        // matches requires the whole string to fit: "abc123" passes, while "abc12" and "abc_123"
        // fail. The isEmpty check keeps null away from matches.
        return !TextUtils.isEmpty(password) && password.matches("[A-Za-z0-9]{6,20}");
    }
}
