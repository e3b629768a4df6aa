package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

/**
 * 服务地区
 */
public interface AreaView extends BaseView {
}
