/*
 * Same status check as BaseFunc, but for responses without payload: a true status passes the
 * BaseData itself through, with no null-data check. A false status with code "100002" becomes
 * TokenInvalidException, and any other false status BaseException.
 */
package com.veldavio.zhenguose.net;

import com.veldavio.zhenguose.net.exception.BaseException;
import com.veldavio.zhenguose.net.exception.TokenInvalidException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 对BaseData的每一次返回进行统一的判断拦截
 *
 */
public class BaseFuncT implements Function<BaseData, Observable<BaseData>> {

    static BaseFuncT obj;

    static public BaseFuncT getInstance() {
        if (obj == null) {
            synchronized (BaseFuncT.class) {
                if (obj == null) {
                    obj = new BaseFuncT();
                }
            }
        }
        return obj;
    }

    @Override
    public Observable<BaseData> apply(BaseData data) throws Exception {
        if (!data.resultStatus) {
            if ("100002".equals(data.errorCode)) {
                return Observable.error(new TokenInvalidException(data.errorMessage, data.errorCode));
            }
            return Observable.error(new BaseException(data.errorMessage, data.errorCode));
        }
        return Observable.just(data);
    }
}
