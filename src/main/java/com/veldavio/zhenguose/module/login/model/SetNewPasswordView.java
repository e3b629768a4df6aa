/*
 * Callback invoked once a set-password request returns, with no data passed back to the screen.
 */
package com.veldavio.zhenguose.module.login.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

public interface SetNewPasswordView extends BaseView {

    void onSetNewPwdResult();
}
