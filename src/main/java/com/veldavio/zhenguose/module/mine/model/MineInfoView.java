/*
 * Callbacks for profile loading, with a success flag and message, and for the completion of a
 * profile edit.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.module.mine.bean.ProfileBean;

/**
 * 我的信息
 */
public interface MineInfoView extends BaseView {
    void onprofileResult(boolean success, ProfileBean resultBean, String msg);
    void onEditProfileResult();
}
