/*
 * Callbacks used to deliver account security info with a success flag and message, and to show
 * phone binding for a method and number.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.module.mine.bean.AccountSecurityBean;

/**
 * 账户安全
 */
public interface AccountSecurityView extends BaseView {
    void onSecurityInfoResult(boolean success, AccountSecurityBean resultBean, String msg);
    void onShowBindPhone(String method, String phone);
}
