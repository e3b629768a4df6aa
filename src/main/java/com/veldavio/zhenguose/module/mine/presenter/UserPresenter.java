/*
 * Binds a UserView to the base presenter; it adds no requests, only a log tag.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.UserView;

public class UserPresenter extends BasePresenter<UserView>{

    private static final String TAG = "UserPresenter";
}
