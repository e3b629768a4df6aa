/*
 * Transformer applied with compose so that a Flowable subscribes on the io scheduler and delivers
 * results on the Android main thread.
 */
package com.veldavio.zhenguose.base.network;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：io线程请求，主线程回调
 */
public class RxSchedulers {

    public static <T> FlowableTransformer<T, T> rxFSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
