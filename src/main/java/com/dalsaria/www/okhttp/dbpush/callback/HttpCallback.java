package com.dalsaria.www.okhttp.dbpush.callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 回调接口
 */
public abstract class HttpCallback<T> {

    /**
     * 默认回调,什么都不做
     */
    public static HttpCallback EMPTY_CALLBACK = new HttpCallback() {


        // This raw-typed default has onSuccess take Object, so it can stand in for an HttpCallback
        // of any type parameter.
        @Override
        public void onSuccess(Object data) {
        }

        /**
         * 接口调用 失败回调
         */
        @Override
        public void onError(Call call, Exception e) {
        }

        @Override
        public void onUrl(String url) {

        }
    };

    /**
     * 进度回调
     */
    public void onProgress(float speed) {
    }

    /**
     * 开始回调
     */
    public void onStart() {

    }

    /**
     * 请求的Request
     *
     * @param request 请求
     */
    public void onRequest(Request request) {

    }

    /**
     * 存在缓存数据时回调,在成功回调之前
     *
     * @param cacheCache 缓存数据
     */
    public void onCache(String cacheCache) {

    }

    /**
     * 状态回调
     */
    public void onStatus(int response, long decode, boolean compress) {

    }

    /**
     * 成功回调解析后的数据
     *
     * @param data 数据
     */
    public abstract void onSuccess(T data);

    /**
     * 请求成功时回调,参数为响应内容
     */
    public abstract void onUrl(String url);

    /**
     * 接口调用 失败回调
     */
    public abstract void onError(Call call, Exception e);

    /**
     * 缓存数据解析后回调
     *
     * @param data 解析后的数据
     */
    public void onParsed(T data) {
    }

    /**
     * 请求结束回调
     */
    public void onFinish() {
    }
}
