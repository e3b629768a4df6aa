/*
 * View callbacks that deliver two followed lists, shops and users. Each comes with a success flag
 * and a message, so the screen can show either the list or an error.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.module.mine.bean.AttentionShopBean;
import com.veldavio.zhenguose.module.mine.bean.AttentionUserBean;

import java.util.List;

/**
 * 关注用户
 */
public interface AttentionUserView extends BaseView {
    void onGetAttentionShopListResult(boolean success, List<AttentionShopBean> resultBean, String msg);
    void onGetAttentionUserListResult(boolean success, List<AttentionUserBean> resultBean, String msg);
}
