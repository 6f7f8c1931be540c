/*
 * Runs a form-encoded POST with up to three attempts and reports the outcome to an HttpCallback
 * through an Android Handler. start stores the client and handler, signs the URL when the params
 * contain an md5 entry and calls doPost for attempt 1. doPost builds the form body, reports the
 * request and any cached body on the first attempt, and enqueues the call. A good response is
 * cached and passed to notifySuccess, and everything else goes to handleFailure, which calls
 * doPost again or finally notifyFailure. Responses are cached under the URL combined with the
 * sorted params.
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
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.dalsaria.www.okhttp.dbpush.config.Config2.DEBUG;

class PostRequest implements ResultDispatcher {

    /**
     * Created in start and appended to by every doPost attempt, so with params {a=1} and one retry
     * it holds ",key:a,value:1,key:a,value:1"; it is used only in log lines.
     */
    private StringBuffer paramLog;

    private OkHttpClient client;

    private Handler handler;

    <T> void start(OkHttpClient client, Handler handler, String url, Map<String, String> params, HttpCallback callback, ResponseConverter<T> parser, Object tag) {

        // Must exist before doPost, which appends to it.
        paramLog = new StringBuffer();

        //参数初始化
        Map<String, String> paramsMap = params == null ? new HashMap<String, String>() : params;
        this.client = client;
        this.handler=handler;
        //使用FormBuilder添加表单参数
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Starts as the plain URL and changes only when an md5 key is found, so without an md5
        // parameter the URL goes out unsigned.
        String signedUrl = url;
        for (String key : paramsMap.keySet()) {
            formBuilder.add(key, paramsMap.get(key));
            // Only the md5 value, not the whole map, is passed to UrlSigner.
            if (key.equals("md5")) {
                //存在md5参数时对URL签名
                signedUrl = UrlSigner.sign(signedUrl, paramsMap.get(key));
            }
        }
        //请求
        doPost(callback, signedUrl, paramsMap, tag, parser, 1);

    }

    /**
     * 具体请求方法
     */
    private <T> void doPost(final HttpCallback callback, final String url, final Map<String, String> params, Object tag, final ResponseConverter<T> parser, final int times) {

        // An empty URL makes doPost return without any request or callback.
        if (!TextUtils.isEmpty(url)) {
            //参数初始化
            final Map<String, String> paramsMap = params == null ? new HashMap<String, String>() : params;

            // Errors while building the form or request go to handleFailure with a null Call and
            // use up one attempt.
            try {

                //POST参数使用FormBuilder添加
                FormBody.Builder formBuilder = new FormBody.Builder();

                //循环添加请求参数
                for (String key : paramsMap.keySet()) {
                    // Each attempt rebuilds the form from the same map, so retries send the same
                    // fields.
                    formBuilder.add(key, paramsMap.get(key));
                    paramLog.append(",key:").append(key).append(",value:").append(paramsMap.get(key));
                }

                if (DEBUG && HttpManager.getLogger() != null) {
                    HttpManager.getLogger().log("POST url:" + url + ", par: " + paramLog.toString());
                }

                //配置（添加）请求参数完毕（最终将会组装为一个标准的POST请求正文 :  a=1&b=2......）
                FormBody formBody = formBuilder.build();

                //启动请求-------Request对象(参数: 接入地址,与请求参数)
                Request.Builder builder = new Request.Builder();

                //设置请求地址和参数
                builder.url(url).post(formBody);

                //1.为这一次请求添加一个标签.........
                if (tag != null) {
                    builder.tag(tag);
                }

                final Request request = builder.build();

                // Computed once per attempt and shared by the cache read on attempt 1 and the
                // cache write after a good response.
                final String cacheKey = cacheKey(url, paramsMap);

                //第一次调用
                if (1 == times && null != callback) {

                    //回调Request与缓存
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //1.1 Callback 回调 Request
                                callback.onRequest(request);
                                // The cache key is the signed URL plus the sorted params, so
                                // POSTs to one URL with different params have separate entries.
                                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(ResponseCache.getInstance().getCache(cacheKey))) {
                                    //1.2 Callback 回调缓存
                                    callback.onCache(ResponseCache.getInstance().getCache(cacheKey));
                                    //1.3 Callback 回调解析后的缓存数据
                                    if (null != parser && null != ResponseCache.getInstance()) {
                                        // The cached body is parsed with the same parser as live
                                        // responses, and onParsed receives whatever convert
                                        // returns, even null.
                                        callback.onParsed(parser.convert(ResponseCache.getInstance().getCache(cacheKey)));
                                    }
                                }
                            } catch (Exception e) {
                                // A cache or parse failure here is only logged; the network
                                // request below is still sent.
                                if (DEBUG && HttpManager.getLogger() != null) {
                                    HttpManager.getLogger().log("POST url:" + url + ", first deal exception " + e.toString());
                                }//end if

                                //打印崩溃log
                                if (DEBUG) {
                                    e.printStackTrace();
                                }//end if
                            }//end try
                        }//end method
                    });//end runable
                }
                //启动连接请求执行
                client.newCall(request).enqueue(new Callback() {

                    /**************************************************一:常规请求结果回调方法**************************************************/
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //响应字符串
                        final String responseBody = response.body().string();

                        //请求结果或者JSON数据返回
                        if (DEBUG && null != HttpManager.getLogger()) {
                            HttpManager.getLogger().log("POST url:" + url + ", response:" + responseBody);
                        }

                        // Success needs status 200 and a body without "</head>"; a 500 with JSON
                        // and a 200 HTML page both go to handleFailure.
                        if (response.code() == 200 && !responseBody.contains("</head>")) {
                        /*服务端响应*/
                            T result = null;
                            //有解析器时解析响应
                            if (null != parser) {
                                // A parse exception is caught and logged so it falls through to
                                // the null check as a jsonError failure.
                                try {
                                    result = parser.convert(responseBody);
                                } catch (Exception e) {
                                    if (null != HttpManager.getLogger()) {
                                        HttpManager.getLogger().log("POST url:" + url + ", parser.parse Exception " + e.toString());
                                    }
                                    e.printStackTrace();
                                }//end try
                                // Reached only when a parser exists and gave no result; without a
                                // parser, result stays null and the success path runs with
                                // onSuccess skipped.
                                if (result == null) {
                                    if (null != HttpManager.getLogger()) {
                                        HttpManager.getLogger().log("POST url:" + url + ", parser.parse:" + result);
                                        if (DEBUG && null != callback) {
                                            HttpManager.getLogger().logResponse(url, "response.code():" + response.code() + ", response:" + responseBody);
                                        }
                                    }

                                    // The params are passed on so the retry resends the same form
                                    // fields.
                                    handleFailure(url, times, callback, url, tag, paramsMap, parser, call, new Exception("jsonError"));
                                    return;
                                }//end if
                            }//end if

                        /*缓存响应结果*/
                            //缓存数据
                            if (!TextUtils.isEmpty(responseBody)) {
                                // Only successful responses are cached. A later first attempt to
                                // this URL with the same params reports this body through onCache.
                                ResponseCache.getInstance().putCache(cacheKey, responseBody);
                            }

                        /*成功回调*/
                            if (null != callback) {
                                // The request URL goes into notifySuccess's url parameter, so
                                // onUrl receives the URL.
                                notifySuccess(url, callback, result);
                            }

                        } else {
                        /*失败回调*/
                            //请求有问题,可能是页面问题
                            if (DEBUG && null != HttpManager.getLogger() && null != callback) {
                                HttpManager.getLogger().logResponse(url, "response.code():" + response.code() + ", response:" + responseBody);
                            }
                            // Status and HTML failures are retried the same way as network errors.
                            handleFailure(url, times, callback, url, tag, paramsMap, parser, call, new Exception("contains html tag exception"));
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Connection and timeout errors arrive on OkHttp's thread and use the same
                        // three-attempt limit.
                        handleFailure(url, times, callback, url, tag, paramsMap, parser, call, e);
                    }
                });
            } catch (Exception e) {
                //请求有问题,可能是参数问题
                handleFailure(url, times, callback, url, tag, paramsMap, parser, null, e);
            }//end try
        }//end if


    }

    /**
     * Sorts params by key through TreeMap so insertion order does not matter: URL u with params
     * {b=2, a=1} gives "u?{a=1, b=2}". With null or empty params the key is the URL alone.
     */
    private static String cacheKey(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        return url + "?" + new TreeMap<String, String>(params).toString();
    }

    /**
     * Posts onUrl, then onFinish, then onSuccess only for a non-null result, so on success
     * onFinish comes before onSuccess.
     */
    @Override
    public <T> void notifySuccess(final String url, final HttpCallback callback, final T result) {

        if (null != callback) {
            //切换到Handler所在线程回调
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUrl(url);
                    //回调结束
                    callback.onFinish();
                    //Json解析不为空------成功回调
                    if (null != result) {
                        //Json解析结果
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
     * Attempt 1 failing calls doPost with times 2 and attempt 2 with times 3, while attempt 3
     * reaches notifyFailure. At most three POSTs go out, with no delay between them, and onError
     * is reported once.
     */
    @Override
    public <T> void handleFailure(String url, int times, HttpCallback callback, String origionUrl, Object tag, Map<String, String> params, ResponseConverter<T> parser, Call call, Exception e) {
        //校验日志与异常信息完整
        if (DEBUG && null != HttpManager.getLogger() && null != e && null != e.getMessage()) {
            // paramLog by now holds the fields of every attempt so far.
            HttpManager.getLogger().log("POST url:" + url + ", par-----" + paramLog.toString() + ", OnDealWithFail  Exception : " + e.toString() + ", Exception msg " + e.getMessage() + "------times:" + times);
        }//end if
        if (times + 1 == 2) {
            doPost(callback, origionUrl, params, tag, parser, times + 1);
        } else if (times + 1 == 3) {
            doPost(callback, origionUrl, params, tag, parser, times + 1);
        } else {
            notifyFailure(call, e, callback);
        }
    }



}//end class
