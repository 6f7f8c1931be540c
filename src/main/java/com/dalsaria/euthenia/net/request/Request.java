/*
 * Holds everything one HTTP call needs (URL, method, timeouts, headers, parameter maps, the
 * response object to fill, a listener and two executors) and is configured by chained setters.
 * execute turns it into a task through createTask and runs that on the task executor; results and
 * errors come back through the listener on the callback executor. Of the parameter maps, the task
 * classes read only the submit parameters.
 */
package com.dalsaria.euthenia.net.request;

import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.framework.net.http.response.RawResponse;
import com.dalsaria.euthenia.core.framework.net.http.response.Response;
import com.dalsaria.euthenia.thread.executor.Executor2;
import com.dalsaria.euthenia.thread.executor.Schedulers;
import com.dalsaria.euthenia.thread.pool.ThreadPools;
import com.dalsaria.euthenia.util.Log2;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request<R extends Response> {
    /**
     * Timeouts are in milliseconds, as passed to HttpURLConnection.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 30000;
    private static final int DEFAULT_READ_TIMEOUT = 30000;
    /**
     * These mixed-case names are registry keys and are matched exactly in HttpTask's switch, so
     * setMethod must get exactly "Get" or "Post"; any other string makes createTask fail unless
     * the response is a RawResponse.
     */
    public static final String GET = "Get";
    public static final String POST = "Post";
    private static final String TAG = Request.class.getSimpleName();

    private String url;
    private String method = GET;

    private int connectTimeout = DEFAULT_CONNECT_TIMEOUT;
    private int readTimeout = DEFAULT_READ_TIMEOUT;

    /**
     * Stored and exposed only; the task classes here read neither cacheEnabled nor
     * generalParametersEnabled.
     */
    private boolean cacheEnabled;

    private boolean generalParametersEnabled = true;
    private boolean shouldRetry = true;
    @Nullable
    private TreeMap<String, String> headers;
    @Nullable
    private TreeMap<String, String> parameters;
    @Nullable
    private TreeMap<String, JSONObject> parameterJsonObjects;
    @Nullable
    private TreeMap<String, JSONArray> parameterJsonArrays;
    /**
     * The one parameter map the tasks send: in the query string for GET, as a form body for POST,
     * and not at all for RawTask.
     */
    @Nullable
    private TreeMap<String, String> submitParameters;

    /**
     * Listener callbacks run here; tasks run on taskScheduler.
     */
    private Executor2 callbackScheduler = Schedulers.CALLBACK;
    private Executor2 taskScheduler;

    /**
     * The object each task parses into or fills and then hands to the listener; it is reused, not
     * recreated, on each call.
     */
    @NonNull
    private R response;
    @Nullable
    private ResponseListener<R> listener;


    @WorkerThread
    public Request() {
        // The no-argument form uses Schedulers.TASK, while newRequest without an executor wraps
        // ThreadPools.netExecutor.
        this.taskScheduler = Schedulers.TASK;
    }

    private Request(String url, @NonNull R response, Executor2 taskScheduler) {
        this.url = url;
        this.response = response;
        this.taskScheduler = taskScheduler;
    }

    private Request(String url, @NonNull R response) {
        this(url, response, Schedulers.of(ThreadPools.netExecutor));
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Request<R> get() {
        this.method = GET;
        return this;
    }

    public Request<R> post() {
        this.method = POST;
        return this;
    }

    /**
     * Sets the executor that runs listener callbacks for both success and error.
     */
    public Request<R> setResponseScheduler(@NonNull Executor2 scheduler) {
        this.callbackScheduler = scheduler;
        return this;
    }

    @NonNull
    public Executor2 getCallbackScheduler() {
        return callbackScheduler;
    }

    @Nullable
    public TreeMap<String, String> getHeaders() {
        return headers;
    }

    @Nullable
    public TreeMap<String, String> getParameters() {
        return parameters;
    }

    @Nullable
    public TreeMap<String, JSONObject> getParameterJsonObjects() {
        return parameterJsonObjects;
    }

    @Nullable
    public TreeMap<String, JSONArray> getParameterJsonArrays() {
        return parameterJsonArrays;
    }

    /**
     * Values are stored as strings, so addHeader("n", 5) stores "5" and a null value stores
     * "null"; a repeated key replaces the earlier value.
     */
    public Request<R> addHeader(String key, Object value) {
        if (null == headers) {
            headers = new TreeMap<>();
        }
        headers.put(key, String.valueOf(value));
        return this;
    }

    /**
     * Null values are ignored and the map is created on first use, so getParameters stays null
     * until a value is added.
     */
    public Request<R> addParam(String key, @Nullable Object value) {
        if (null != value) {
            if (null == parameters) {
                parameters = new TreeMap<>();
            }
            parameters.put(key, String.valueOf(value));
        }
        return this;
    }

    public Request<R> addJsonObjectParameter(String key, @Nullable JSONObject value) {
        if (null != value) {
            if (null == parameterJsonObjects) {
                parameterJsonObjects = new TreeMap<>();
            }
            parameterJsonObjects.put(key, value);
        }
        return this;
    }

    public Request<R> addJsonParam(String key, @Nullable JSONArray value) {
        if (null != value) {
            if (null == parameterJsonArrays) {
                parameterJsonArrays = new TreeMap<>();
            }
            parameterJsonArrays.put(key, value);
        }
        return this;
    }

    public Request<R> setConnectTimeout(int connectTimeout) {
        // Zero or negative falls back to the default: setConnectTimeout(0) leaves 30000 ms.
        this.connectTimeout = connectTimeout <= 0 ? DEFAULT_CONNECT_TIMEOUT : connectTimeout;
        return this;
    }

    public Request<R> setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout <= 0 ? DEFAULT_READ_TIMEOUT : readTimeout;
        return this;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    @Nullable
    public TreeMap<String, String> getSubmitParameters() {
        return submitParameters;
    }

    /**
     * Same null and string rules as addParam, applied to the map that GetTask and PostTask
     * actually send.
     */
    public Request<R> addSubmitParameter(String key, @Nullable Object value) {
        if (null != value) {
            if (null == submitParameters) {
                submitParameters = new TreeMap<>();
            }
            submitParameters.put(key, String.valueOf(value));
        }
        return this;
    }

    /**
     * Uses the network thread pool as task executor; the overload lets the caller pick one.
     */
    public static <T extends Response> Request<T> newRequest(String url, T response) {
        return new Request<>(url, response);
    }

    public static <T extends Response> Request<T> newRequest(String url, T response, Executor2 scheduler) {
        return new Request<>(url, response, scheduler);
    }

    public Request<R> setListener(ResponseListener<R> listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    public R getResponse() {
        return response;
    }

    @Nullable
    public ResponseListener<R> getListener() {
        return listener;
    }

    /**
     * Any failure while creating or submitting the task, such as an unregistered method, is
     * reported to the listener with code -1 and a fixed message instead of being thrown.
     */
    public void execute() {
        try {
            createTask().execute(taskScheduler);
        } catch (final Throwable throwable) {
            if (null != listener) {
                callbackScheduler.execute(new Runnable() {
                    public void run() {
                        try {
                            listener.onError(-1, "请求失败", throwable);
                        } catch (Throwable t) {
                            Log2.error(TAG, t);
                        }
                    }
                });
            }
        }
    }

    @WorkerThread
    public HttpTask<?> createTask() throws Throwable {
        HttpTask<?> task;
        // A RawResponse always selects RawTask, so the method string is not looked up in the
        // registry for raw requests.
        if (response instanceof RawResponse) {
            task = new RawTask((Request<RawResponse>) this);
        } else {
            // Other responses take the factory registered for the exact method string: GetTask for
            // "Get", PostTask for "Post".
            task = RequestRegistry.getInstance().getFactory(method).convert(this);
        }
        return task;
    }

    public boolean isGeneralParametersEnabled() {
        return generalParametersEnabled;
    }

    public Request<R> setGeneralParametersEnabled(boolean generalParametersEnabled) {
        this.generalParametersEnabled = generalParametersEnabled;
        return this;
    }

    public Request<R> setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * Whether a network failure is tried once more before it is reported (the default).
     */
    public Request<R> setShouldRetry(boolean shouldRetry) {
        this.shouldRetry = shouldRetry;
        return this;
    }

    public boolean isShouldRetry() {
        return shouldRetry;
    }

    @Override
    public String toString() {
        return "XRequest{" +
                "url='" + url + '\'' +
                ", method='" + method + '\'' +
                ", connectTimeout=" + connectTimeout +
                ", readTimeout=" + readTimeout +
                ", headers=" + headers +
                ", generalParametersEnable=" + generalParametersEnabled +
                ", parameters=" + parameters +
                ", parameterJos=" + parameterJsonObjects +
                ", parameterJas=" + parameterJsonArrays +
                ", submitParameters=" + submitParameters +
                ", taskAdScheduler=" + taskScheduler +
                ", pendingResponse=" + response +
                ", listener=" + listener +
                '}';
    }
}
