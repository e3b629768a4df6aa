/*
 * MD5-hashes text with the utilcode library's EncryptUtils and lowercases the hex output.
 */
package com.veldavio.zhenguose.util;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * 加密工具
 */
public class EncryptionUtil {

    /**
     * 32位小写MD5，密码以此形式提交
     */
    public static String getMD5(String text) {
        return EncryptUtils.encryptMD5ToString(text).toLowerCase();
    }
}
