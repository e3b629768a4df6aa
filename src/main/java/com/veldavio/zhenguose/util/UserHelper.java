/*
 * Answers login questions from the LoginResBean stored in Hawk under "hawk_login_res", which is
 * read afresh on each call.
 */
package com.veldavio.zhenguose.util;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;

public class UserHelper {

    public static boolean isLogin() {
        LoginResBean loginResBean = Hawk.get("hawk_login_res");
        // Logged in means a stored bean with a non-empty accessToken; a missing bean or a null or
        // empty token gives false.
        if (loginResBean != null && !TextUtils.isEmpty(loginResBean.accessToken)) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isAnchor() {
        LoginResBean loginResBean = Hawk.get("hawk_login_res");
        // Comparing from the literal side keeps a null accountType from throwing. The match is
        // exact and case-sensitive, and the token is not checked, so this can be true while
        // isLogin is false.
        if (loginResBean != null && "ANCHOR".equals(loginResBean.accountType)) {
            return true;
        } else {
            return false;
        }
    }
}
