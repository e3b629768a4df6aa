/*
 * Reports whether the verification code request succeeded, along with a message.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

/**
 * 设置密码
 */
public interface SetPasswordView extends BaseView {
        void onGetValidateCodeResult(boolean success, String msg);
}
