/*
 * Runs a GET request on OkHttp with up to three attempts and reports the outcome to an
 * HttpCallback through an Android Handler. start signs the URL with the params and calls doGet for
 * attempt 1. On that attempt doGet first posts onRequest and any cached body with its parsed form,
 * then enqueues the call. A 200 response without a closing head tag is cached and passed to
 * notifySuccess, and every other outcome goes to handleFailure, which calls doGet again or finally
 * notifyFailure. The client and handler fields are set by start and read by all later steps, so
 * start must run first.
 */
package com.dalsaria.www.okhttp.dbpush.request;

import android.os.Handler;
import android.text.TextUtils;

import com.dalsaria.www.okhttp.dbpush.cache.ResponseCache;
import com.dalsaria.www.okhttp.dbpush.callback.HttpCallback;
import com.dalsaria.www.okhttp.dbpush.converter.ResponseConverter;
import com.dalsaria.www.okhttp.dbpush.dispatcher.ResultDispatcher;
import com.dalsaria.www.okhttp.dbpush.util.UrlSigner;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.dalsaria.www.okhttp.dbpush.config.Config2.DEBUG;

class GetRequest implements ResultDispatcher {

    private OkHttpClient client;

    private Handler handler;

    /**
     * 启动Get请求
     *
     * @param client   客户端
     * @param handler  回调线程
     * @param url      请求url
     * @param params   请求参数
     * @param callback 回调接口
     * @param parser   解析器
     * @param tag      请求标识
     */
    <T> void start(OkHttpClient client, Handler handler, String url, Map<String, String> params, HttpCallback callback, ResponseConverter<T> parser, Object tag) {
        // HttpManager creates a new instance for each request, so these fields serve that
        // request's attempts alone.
        this.client = client;
        this.handler = handler;
        //签名
        String signedUrl = UrlSigner.sign(url, params);
        //请求
        doGet(callback, signedUrl, tag, parser, 1);

    }

    /**
     * Get请求
     *
     * @param url      请求url
     * @param callback 回调接口
     * @param tag      请求标识
     * @param parser   解析器
     * @param times    第几次请求
     */
    private <T> void doGet(final HttpCallback callback, final String url, Object tag, final ResponseConverter<T> parser, final int times) {

        // An empty URL returns without any request or callback, not even onFinish.
        if (!TextUtils.isEmpty(url)) {
            if (DEBUG && HttpManager.getLogger() != null) {
                //打印get的请求信息
                HttpManager.getLogger().log("GET url: " + url);
            }

            // A failure while building or enqueuing, such as a malformed URL rejected by
            // Request.Builder.url, goes to handleFailure with a null Call and uses up one attempt.
            try {
                /*1.创建Request---------创建Request对象,并设置url,tag*/
                final Request.Builder builder = new Request.Builder().url(url);
                if (tag != null) {
                    builder.tag(tag);
                }
                final Request request = builder.build();

                // Only attempt 1 reports the request and the cache, so retries at times 2 and 3 do
                // not repeat onRequest, onCache or onParsed.
                if (1 == times && null != callback) {
                    // This runnable is posted before any result runnable, so cached data reaches
                    // the callback ahead of onUrl and onSuccess, and the network call is enqueued
                    // without waiting for it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                /*1.1 Callback 回调 Request*/
                                callback.onRequest(request);
                                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(ResponseCache.getInstance().getCache(url))) {
                                    /*1.2 Callback 回调缓存*/
                                    callback.onCache(ResponseCache.getInstance().getCache(url));
                                    if (null != parser && null != ResponseCache.getInstance()) {
                                        callback.onParsed(parser.convert(ResponseCache.getInstance().getCache(url)));
                                    }
                                }
                            } catch (Exception e) {
                                // A failure in the cache path, including a parser exception, is
                                // only logged; the network request still goes out.
                                if (DEBUG && HttpManager.getLogger() != null) {
                                    HttpManager.getLogger().log("GET url: " + url + ", first deal exception " + e.toString());
                                }

                                if (DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }

                /*3.发起请求*/
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        // The whole body is read before the status check, so error pages are
                        // logged too.
                        final String responseBody = response.body().string();
                        if (DEBUG && HttpManager.getLogger() != null) {
                            HttpManager.getLogger().log("GET url:" + url + ", response:" + responseBody);
                        }
                        // Success needs code 200 and no "</head>" in the body; a 200 response
                        // carrying an HTML page counts as a failure and is retried.
                        if (response.code() == 200 && !responseBody.contains("</head>")) {
                            T result = null;
                            // Without a parser, result stays null and the body is still cached and
                            // reported through onUrl and onFinish, but onSuccess is skipped.
                            if (null != parser) {
                                try {
                                    result = parser.convert(responseBody);
                                } catch (Exception e) {
                                    if (null != HttpManager.getLogger()) {
                                        HttpManager.getLogger().log("GET url:" + url + ", parser.parse Exception " + e.toString());
                                    }
                                    e.printStackTrace();
                                }
                                // A thrown parse exception and a parser that returns null both end
                                // here as a "jsonError" failure, which uses up one attempt.
                                if (result == null) {
                                    if (null != HttpManager.getLogger()) {
                                        HttpManager.getLogger().log("GET url:" + url + ", parser.parse:" + result);
                                        if (DEBUG && null != callback) {
                                            HttpManager.getLogger().logResponse(url, "response.code():" + response.code() + ", response:" + responseBody);
                                        }
                                    }
                                    // GET retries need only the URL, so params is null and
                                    // origionUrl is the already signed URL.
                                    handleFailure(url, times, callback, url, tag, null, parser, call, new Exception("jsonError"));
                                    return;
                                }
                            }
                            //缓存数据
                            if (!TextUtils.isEmpty(responseBody)) {
                                // Only bodies that passed the status check, and parsing when a
                                // parser exists, are cached, keyed by the signed URL.
                                ResponseCache.getInstance().putCache(url, responseBody);
                            }
                            if (null != callback) {
                                // The request URL goes into notifySuccess's url parameter, so
                                // onUrl receives the URL.
                                notifySuccess(url, callback, result);
                            }

                        } else {
                            //请求有问题,可能是页面问题
                            if (DEBUG && null != HttpManager.getLogger() && null != callback) {
                                HttpManager.getLogger().logResponse(url, "response.code():" + response.code() + ", response:" + responseBody);
                            }
                            handleFailure(url, times, callback, url, tag, null, parser, call, new Exception("contains html tag exception"));
                        }
                    }

                    // Connection and timeout errors arrive here on OkHttp's thread and follow the
                    // same retry path.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //请求有问题,可能是网络问题
                        handleFailure(url, times, callback, url, tag, null, parser, call, e);
                    }
                });

            } catch (Exception e) {
                //请求有问题,可能是参数问题
                handleFailure(url, times, callback, url, tag, null, parser, null, e);
            }

        }

    }

    /**
     * Posts onUrl, then onFinish, then onSuccess only for a non-null result, so on success
     * onFinish comes before onSuccess.
     */
    @Override
    public <T> void notifySuccess(final String url, final HttpCallback callback, final T result) {

        if (null != callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUrl(url);
                    callback.onFinish();
                    if (null != result) {
                        callback.onSuccess(result);
                    }
                }
            });
        }
    }

    /**
     * Posts onError and then onFinish; call is null when the request could not be built.
     */
    @Override
    public void notifyFailure(final Call call, final Exception e, final HttpCallback callback) {
        if (null != callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(call, e);
                    callback.onFinish();
                }
            });
        }
    }

    /**
     * Attempt 1 failing gives times+1 == 2 and a second doGet, and attempt 2 gives 3 and a third.
     * Attempt 3 gives 4, which reaches notifyFailure with that attempt's Call and exception. At
     * most three GETs go out and onError comes once per chain.
     */
    @Override
    public <T> void handleFailure(String url, int times, HttpCallback callback, String origionUrl, Object tag, Map<String, String> params, ResponseConverter<T> parser, Call call, Exception e) {
        if (DEBUG && null != HttpManager.getLogger() && null != e && null != e.getMessage()) {
            HttpManager.getLogger().log("Get url:" + url + "-----OnDealWithFail  Exception : " + e.toString() + ", Exception msg " + e.getMessage() + "------times:" + times);
        }

        // Retries start at once, with no delay between attempts.
        if (times + 1 == 2) {
            doGet(callback, origionUrl, tag, parser, times + 1);
        } else if (times + 1 == 3) {
            doGet(callback, origionUrl, tag, parser, times + 1);
        } else {
            notifyFailure(call, e, callback);
        }
    }

}
