/*
 * Async result callback. On success it carries the data and whether that data came from a cache.
 */
package com.veldavio.txlive.common.inter;

public interface ICommonDataCallback<T> {

    void onSuccess(T bean, boolean isCache);

    void onError(String code, String error);
}
