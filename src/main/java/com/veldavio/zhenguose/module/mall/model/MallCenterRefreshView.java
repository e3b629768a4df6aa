/*
 * View callback for paged requests: it delivers a result of type T together with the load-more
 * flag, so the view knows whether to append or replace.
 */
package com.veldavio.zhenguose.module.mall.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

public interface MallCenterRefreshView<T> extends BaseView {

    /**
     * @param isLoadMore 是否是加载更多，刷新传false,加载更多传true
     */
    void onResult(T data, boolean isLoadMore);
}
