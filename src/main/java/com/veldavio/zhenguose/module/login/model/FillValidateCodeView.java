/*
 * Callback the code-login screen implements; the presenter calls onLoginResult once a login
 * response arrives.
 */
package com.veldavio.zhenguose.module.login.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

/**
 * 验证码登陆
 */
public interface FillValidateCodeView extends BaseView {

    void onLoginResult(boolean success, String errMsg);
}
