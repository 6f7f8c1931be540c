/*
 * Decides whether a channel and app key are authorized and hands the answer to the caller's
 * dispatcher, also storing it in a static cached result and passing it to a static listener. When
 * the prefs say a check is needed, it sends one GET with 1500 ms connect and read timeouts and no
 * retry. Status 0 from the server means authorized and 1 means not; the server's date and status
 * are saved to prefs before either is acted on. Otherwise the answer comes straight from the
 * stored authorization flag in prefs. The cached result and listener are static, so every instance
 * shares them.
 */
package com.dalsaria.euthenia.report.auth;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.core.infra.data.prefs.ConfigPrefs;
import com.dalsaria.euthenia.core.infra.net.http.ApiUrls;
import com.dalsaria.euthenia.core.infra.net.http.request.RequestClient;
import com.dalsaria.euthenia.net.request.ResponseListener;
import com.dalsaria.euthenia.core.infra.net.http.response.AuthResponse;
import com.dalsaria.euthenia.thread.pool.ResultDispatcher;

public class AuthCheckerImpl implements AuthChecker {

    private static final String TAG = AuthCheckerImpl.class.getSimpleName();
    /**
     * Null until a check first delivers a value; afterwards it holds the latest answer from any
     * instance, and getCachedResult exposes it.
     */
    private static Boolean cachedResult;
    /**
     * Replaced by each setListener call and told the result after every check, on both the network
     * path and the prefs path.
     */
    private static AuthResultListener listener = null;

    public static Boolean getCachedResult() {
        return cachedResult;
    }

    public static void setListener(AuthResultListener listener) {
        AuthCheckerImpl.listener = listener;
    }

    private RequestClient client;

    public AuthCheckerImpl() {
        client = new RequestClient();
    }

    @Override
    public void checkChannel(@NonNull final String channel, @NonNull final String appKey, @NonNull final ResultDispatcher<Boolean> resultDispatcher) {
        // Chooses between asking the server and reusing the outcome already stored in prefs; only
        // the first path touches the network.
        if (ConfigPrefs.needAuthCheck()) {
            client.newRequest(ApiUrls.getAuthUrl(), new AuthResponse())
                    .setShouldRetry(false)
                    .setReadTimeout(1500)
                    .setConnectTimeout(1500)
                    .addParam("key", 33)
                    .addParam("channel", channel)
                    .addParam("appkey", appKey)
                    .addParam("device_name", Build.MODEL)
                    .get()
                    .setListener(new ResponseListener<AuthResponse>() {
                        @Override
                        public void onSuccess(@NonNull AuthResponse result) throws Throwable {
                            // Date and status are saved even when status is null or neither 0 nor
                            // 1, so prefs always reflect the last server reply.
                            Long date = result.getDate();
                            Integer status = result.getStatus();
                            //保存服务器返回的时间和状态
                            ConfigPrefs.saveAuthResult(date, status);
                            // For a status of null or any value other than 0 or 1, no result is
                            // delivered and cachedResult keeps its earlier value, which may still
                            // be null.
                            if(status!=null && status==0){
                                resultDispatcher.deliverResult(true);
                                cachedResult = true;
                            }else if(status != null && status.intValue() == 1){
                                resultDispatcher.deliverResult(false);
                                cachedResult = false;
                            }
                            // The listener is told cachedResult rather than the delivered value,
                            // so in the unmatched-status case it receives the previous result.
                            if (listener != null)
                                listener.onAuthResult(cachedResult);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg, @Nullable Throwable e) throws Throwable {
                            // Any request failure, including a timeout, is reported as not
                            // authorized.
                            resultDispatcher.deliverResult(false);
                            cachedResult = false;
                            if (listener != null) {
                                listener.onAuthResult(cachedResult);
                            }
                        }
                    })
                    .execute();
        } else {
            // Reuses the stored authorization flag when no fresh check is required.
            if (ConfigPrefs.isAuthorized()) {
                resultDispatcher.deliverResult(true);
                cachedResult = true;
            }else {
                resultDispatcher.deliverResult(false);
                cachedResult = false;
            }
            if(listener!=null){
                listener.onAuthResult(cachedResult);
            }
        }
    }
}
