/*
 * Subscriber base that unwraps CommonResponse items. It sends each one to onSuccess when
 * resultStatus is true and to onFail otherwise. onFail shows errorMessage as a toast when that
 * message is not empty. onComplete and onError do nothing, and items of any other type are
 * ignored.
 */
package com.veldavio.zhenguose.base.network;

import android.text.TextUtils;

import com.veldavio.zhenguose.util.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class BaseSubscriber<T> extends ResourceSubscriber<T> {
    private boolean mIsShowLoading = true;

    public BaseSubscriber() {

    }

    public BaseSubscriber(boolean isShowLoading) {
        this.mIsShowLoading = isShowLoading;
    }

    @Override
    public void onNext(T data) {
        // An item that is not a CommonResponse reaches neither onSuccess nor onFail.
        if (data instanceof CommonResponse) {
            CommonResponse result = (CommonResponse) data;
            if (result.resultStatus) {
                onSuccess(data);
            } else {
                onFail((CommonResponse) data);
            }
        }
    }

    protected void onFail(CommonResponse response) {
        if (!TextUtils.isEmpty(response.errorMessage)) {
            ToastUtil.showToast(response.errorMessage);
        }
    }

    protected abstract void onSuccess(T model);

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
