/*
 * Owns one shared OkHttpClient and a main-looper Handler, and routes request calls to GetRequest
 * or PostRequest. init creates the singleton, initializes ResponseCache and stores the Context
 * used by the network check, so it must run before request. request checks connectivity and
 * reports an error directly when there is none. Otherwise the GET and POST codes each start a new
 * request object with the shared client and handler. cancel finds queued and running calls by tag
 * on the client's dispatcher.
 */
package com.dalsaria.www.okhttp.dbpush.request;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalsaria.www.okhttp.dbpush.cache.ResponseCache;
import com.dalsaria.www.okhttp.dbpush.callback.HttpCallback;
import com.dalsaria.www.okhttp.dbpush.config.Config2;
import com.dalsaria.www.okhttp.dbpush.config.Config2.RequestType;
import com.dalsaria.www.okhttp.dbpush.converter.ResponseConverter;
import com.dalsaria.www.okhttp.dbpush.util.NetworkChecker;
import com.dalsaria.www.okhttp.dbpush.util.TlsConfigurator;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * OkHttpClient 构建
 */
@TargetApi(value = 9)
public class HttpManager {
    /**
     * Static and shared by every request; GetRequest and PostRequest read it through getLogger and
     * skip logging while it is null.
     */
    private static com.dalsaria.www.okhttp.dbpush.log.Logger2 logger = null;
    private static Context appContext;
    private static HttpManager instance;
    private OkHttpClient okHttpClient;
    private Handler mainHandler;

    /**
     * Timeouts come from Config2 in seconds, 20 each by default; the Handler bound to the main
     * looper makes every posted callback run on the main thread.
     */
    private HttpManager() {
        //创建SSL套接字SocketFactory
        TlsConfigurator.TlsSettings tlsSettings = TlsConfigurator.createSettings(null, null, null);
        //OkHttpClient
        okHttpClient = new OkHttpClient().newBuilder().
                //设置超时时间
                connectTimeout(Config2.CONNECT_TIMEOUT, TimeUnit.SECONDS).readTimeout(Config2.READ_TIMEOUT, TimeUnit.SECONDS).
                //添加自定义SSLSocketFactory
                sslSocketFactory(tlsSettings.socketFactory, tlsSettings.trustManager).
                //创建
                build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the instance on first use under the class lock; later calls return the same one.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance();
        ResponseCache.init(context);
        // request passes this to NetworkChecker, and before init runs that argument is null.
        appContext = context;
    }

    public static void setLogger(com.dalsaria.www.okhttp.dbpush.log.Logger2 logger) {
        HttpManager.logger = logger;
    }

    public static com.dalsaria.www.okhttp.dbpush.log.Logger2 getLogger() {
        return logger;
    }

    /**
     * 外部请求接口
     */
    public static <T> void request(int type, String url, Map<String, String> params
            , HttpCallback<?> callback, ResponseConverter<T> parser, Object tag) {
        // Connectivity is checked once per call; retries inside GetRequest and PostRequest do not
        // check again.
        if (NetworkChecker.getInstance().isNetworkAvailable(appContext)) {
            //网络可用：发起请求
            if (type == RequestType.TYPE_GET) {
                try {
                    new GetRequest().start(HttpManager.getInstance().getClient(), HttpManager.getInstance().mainHandler, url, params, callback, parser, tag);
                } catch (Exception e) {
                    if (null != logger) {
                        logger.log("request url: " + url + ", exception " + e.toString());
                    }
                    if (null != callback) {
                        // This onError runs on the caller's thread rather than through
                        // mainHandler, and no onFinish follows.
                        callback.onError(null, new Exception("Network is not available"));
                    }
                }

            } else {
                // Only TYPE_POST starts a request on this branch; any other code besides TYPE_GET
                // produces no request and no callback.
                try {
                    //POST请求
                    if (type == RequestType.TYPE_POST) {
                        new PostRequest().start(HttpManager.getInstance().getClient(), HttpManager.getInstance().mainHandler, url, params, callback, parser, tag);
                    }
                } catch (Exception e) {
                    if (null != logger) {
                        logger.log("request url: " + url + ", exception " + e.toString());
                    }
                    if (null != callback) {
                        callback.onError(null, new Exception("Network is not available"));
                    }
                }

            }
        } else {
            //网络不可用
            if (null != logger) {
                logger.log("request url: " + url + " Network is not available");
            }
            // Without network, onError is likewise called directly on the caller's thread with no
            // onFinish.
            if (null != callback) {
                callback.onError(null, new Exception("Network is not available"));
            }
        }
    }

    /**
     * 取消请求
     *
     * @param tag 请求标识
     */
    public static void cancel(Object tag) {
        HttpManager.getInstance().cancelTag(tag);
    }

    public OkHttpClient getClient() {
        return okHttpClient;
    }

    /**
     * 取消请求
     *
     * @param tag 请求标识
     */
    private void cancelTag(Object tag) {
        // A null tag returns at once without touching the dispatcher.
        if (tag == null) {
            return;
        }

        synchronized (okHttpClient.dispatcher().getClass()) {
            // Both queued and running calls are scanned, and matching uses equals, so every call
            // whose tag equals the given one is cancelled.
            for (Call call : okHttpClient.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : okHttpClient.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * 设置超时时间
     */
    public void setTimeout(int value, TimeUnit timeUnit) {
        if (okHttpClient != null) {
            // Builds a new client with both timeouts set to value; requests already started keep
            // the client they were handed.
            okHttpClient = okHttpClient.newBuilder().connectTimeout(value,timeUnit).readTimeout(value,timeUnit).build();
        }
    }

}//end class
