/*
 * Callbacks that UserPresenter drives: the login outcome, a code-sent notice, and a request to
 * show phone binding when a third-party login returns a new user without a token.
 */
package com.veldavio.zhenguose.module.login.model;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.module.mine.model.User;

public interface UserView extends BaseView {

    void onLoginResult(boolean success, String errMsg);

    void onResetPwdResult(boolean success, User user, String errMsg);

    void onGetValidateCodeResult();

    void onShowBindPhone();
}
