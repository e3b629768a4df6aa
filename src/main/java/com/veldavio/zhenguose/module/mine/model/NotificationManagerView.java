package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

/**
 * 消息通知
 */
public interface NotificationManagerView extends BaseView {
}
