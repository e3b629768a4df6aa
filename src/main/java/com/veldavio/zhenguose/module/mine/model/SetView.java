/*
 * Single callback signalling that logout has finished.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

/**
 * 设置
 */
public interface SetView extends BaseView {
    void onLogoutResult();
}
