/*
 * Callbacks for the fans list, which carries a success flag but no message, and for a follow
 * action.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.module.mine.bean.MyFanslistBean;

import java.util.List;

/**
 * 粉丝列表
 */
public interface FansListView extends BaseView {
    void onGetFansListResult(boolean success, List<MyFanslistBean> resultBean);
    void onAccountFollowResult();
}
