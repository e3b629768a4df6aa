/*
 * RxJava function that unwraps a BaseResp into its resultData or turns it into an error
 * observable. A false status with code "100002" becomes TokenInvalidException, any other false
 * status BaseException, and a true status with null resultData DataNullException. One shared
 * instance comes from getInstance, and the errors later reach BaseSubscriber.onError, which maps
 * each type to a view callback.
 */
package com.veldavio.zhenguose.net;

import com.veldavio.zhenguose.net.exception.BaseException;
import com.veldavio.zhenguose.net.exception.DataNullException;
import com.veldavio.zhenguose.net.exception.TokenInvalidException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 对BaseResp的每一次返回进行统一的判断拦截
 */
public class BaseFunc<T> implements Function<BaseResp<T>, Observable<T>> {

    /**
     * Shared instance created lazily; the raw type lets one object serve every T.
     */
    static BaseFunc obj;

    static public BaseFunc getInstance() {
        if (obj == null) {
            synchronized (BaseFunc.class) {
                if (obj == null) {
                    obj = new BaseFunc();
                }
            }
        }
        return obj;
    }

    @Override
    public Observable<T> apply(BaseResp<T> tBaseHttpResult) throws Exception {
        if (!tBaseHttpResult.resultStatus) {
            // Putting the literal first lets a null errorCode fall through to BaseException.
            if ("100002".equals(tBaseHttpResult.errorCode)) {
                return Observable.error(new TokenInvalidException(tBaseHttpResult.errorMessage, tBaseHttpResult.errorCode));
            }
            return Observable.error(new BaseException(tBaseHttpResult.errorMessage, tBaseHttpResult.errorCode));
        } else if (tBaseHttpResult.resultData == null) {
            return Observable.error(new DataNullException());
        } else {
            return Observable.just(tBaseHttpResult.resultData);
        }
    }
}
