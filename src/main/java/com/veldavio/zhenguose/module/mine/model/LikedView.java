package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

/**
 * 喜欢
 */
public interface LikedView extends BaseView {
}
