package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

/**
 * 关注
 */
public interface AttentionView extends BaseView {
}
