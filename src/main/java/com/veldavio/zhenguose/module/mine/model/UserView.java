/*
 * Callbacks for login results, order query text, and a generic failure with a message or a plain
 * success.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;

public interface UserView extends BaseView {
    void onLoginResult(LoginResBean result);
    void onQueryOrderResult(String result);
    void onFailed(String msg);
    void onSuccess();
}
