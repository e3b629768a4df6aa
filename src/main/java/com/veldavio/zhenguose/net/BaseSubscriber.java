/*
 * Observer base for requests: onSubscribe and onNext do nothing here, onError always hides loading
 * and sends each known exception type to the matching BaseView callback, and onComplete hides
 * loading only when isHideLoading is true.
 */
package com.veldavio.zhenguose.net;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.net.exception.BaseException;
import com.veldavio.zhenguose.net.exception.DataNullException;
import com.veldavio.zhenguose.net.exception.TokenInvalidException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 用来统一处理Http的OnNext、OnError、OnComplete
 */
public class BaseSubscriber<T> implements Observer<T> {
    /**
     * Defaults to true; the two-argument constructor lets a caller keep the loading indicator up
     * after completion. onError ignores this flag.
     */
    private Boolean isHideLoading = true;
    private BaseView baseView;

    public BaseSubscriber(BaseView baseView) {
        this.baseView = baseView;
    }

    public BaseSubscriber(BaseView baseView, Boolean isHideLoading) {
        this.baseView = baseView;
        this.isHideLoading = isHideLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        baseView.hideLoading();
        // These are separate ifs, not else-if, so an exception that matches more than one type
        // triggers every matching callback.
        if (e instanceof BaseException)
            baseView.showToast(((BaseException) e).errorMessage);

        if (e instanceof DataNullException)
            baseView.onDataIsNull();

        if (e instanceof TokenInvalidException)
            baseView.onTokenInvalid(((TokenInvalidException) e).errorMessage);

        if (e instanceof IllegalArgumentException)
            baseView.showToast("IllegalArgumentException");
    }

    @Override
    public void onComplete() {
        if (isHideLoading)
        baseView.hideLoading();
    }
}
