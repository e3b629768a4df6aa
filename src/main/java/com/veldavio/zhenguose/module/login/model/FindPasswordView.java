/*
 * Callback the presenter invokes after a verification-code request returns, so the screen can
 * confirm the code was sent.
 */
package com.veldavio.zhenguose.module.login.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

public interface FindPasswordView extends BaseView {

    void onGetValidateCodeResult();
}
