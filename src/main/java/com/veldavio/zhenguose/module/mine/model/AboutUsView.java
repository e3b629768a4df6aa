package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

/**
 * 关于我们
 */
public interface AboutUsView extends BaseView {
}
