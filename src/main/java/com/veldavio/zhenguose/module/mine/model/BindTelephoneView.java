/*
 * Callbacks for phone binding: code request finished, number changed, and third-party login
 * outcome with message.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

/**
 * 绑定手机号
 */
public interface BindTelephoneView extends BaseView {
        void onGetValidateCodeResult();//获取验证码
        void onModifyTelResult();
        void onLoginThirdResult(boolean success, String msg);//登录验证结果
}
