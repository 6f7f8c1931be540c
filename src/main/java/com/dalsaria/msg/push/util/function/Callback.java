package com.dalsaria.msg.push.util.function;

/**
 * 「异步操作」的回调，将异步操作的结果和中途产生的异常回调到{@link #onSuccess(T)}{@link #onError(Throwable)}中
 *
 */
public interface Callback<T> {

    /**
     * 操作成功
     */
    void onSuccess(T result);

    /**
     * 操作失败
     */
    void onError(Throwable e);

}
