/*
 * View callback that receives a single result of type T, with no paging flag.
 */
package com.veldavio.zhenguose.module.mall.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

public interface MallCenterView<T> extends BaseView {

    void onResult(T data);
}
