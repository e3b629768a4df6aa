package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

/**
 * 资金中心
 */
public interface ZCView extends BaseView {
}
