/*
 * Operations a presenter calls to drive its screen: loading dialogs, toasts, token and empty-data
 * notices, and the lifecycle transformer that ends Rx chains.
 */
package com.veldavio.zhenguose.base.mvp;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseView {

    void showLoading(String message);

    void showLoading(int message);

    void showToast(String msg);

    void onTokenInvalid(String message);

    void onDataIsNull();

    void hideLoading();

    LifecycleTransformer bindLifecycle();



}
