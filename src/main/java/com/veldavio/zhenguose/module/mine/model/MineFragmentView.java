/*
 * Single callback delivering the mine home data together with a success flag and message.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;

/**
 * 我的
 */
public interface MineFragmentView extends BaseView {
    void onGetMineHomeResult(boolean success, MineHomeBean resultBean, String msg);
}
