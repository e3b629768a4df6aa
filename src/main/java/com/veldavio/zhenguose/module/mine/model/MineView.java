/*
 * Generic view with one callback that receives a result of type T.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

public interface MineView<T> extends BaseView {
    void onResult(T result);
}
