/*
 * Converts fen amounts to yuan strings with exactly two decimals using BigDecimal, which avoids
 * floating-point rounding.
 */
package com.veldavio.zhenguose.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 金额转换：接口金额单位为分
 */
public class PriceUtil {

    /**
     * 分转元，如"1234"得"12.34"，"100"得"1.00"；空值或"null"按0
     */
    public static String changeF2Y(String fen) {
        if (TextUtils.isEmpty(fen) || "null".equals(fen)) {
            fen = "0";
        }
        // Non-numeric input, whitespace-only included, makes BigDecimal throw
        // NumberFormatException.
        return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
