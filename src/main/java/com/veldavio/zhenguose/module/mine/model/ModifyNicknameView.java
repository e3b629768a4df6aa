package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

/**
 * 修改昵称
 */
public interface ModifyNicknameView extends BaseView {
}
