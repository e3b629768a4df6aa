/*
 * Reports whether a verification code request succeeded, along with a message.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

/**
 * 修改手机号
 */
public interface ModifyTelephoneView extends BaseView {
    void onGetValidateCodeResult(boolean success, String msg);
}
