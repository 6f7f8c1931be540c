/*
 * Posts an error code and message to the error-report endpoint as fire-and-forget. Both response
 * callbacks are empty, so neither success nor failure is observed or retried. ErrorType supplies
 * numeric codes that callers pass in as errorType through getValue.
 */
package com.dalsaria.euthenia.report.error;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.core.infra.net.http.ApiUrls;
import com.dalsaria.euthenia.core.infra.net.http.request.RequestClient;
import com.dalsaria.euthenia.net.request.ResponseListener;
import com.dalsaria.euthenia.core.infra.net.http.response.SimpleResponse;

public class ErrorReporter implements IErrorReporter {
    private static final String TAG = ErrorReporter.class.getSimpleName();
    /**
     * Each reporter instance owns one client and uses it for every report it sends.
     */
    private RequestClient client = new RequestClient();

    /**
     * 错误类型
     */
    public enum ErrorType {
        /**
         * MediaPlayerError
         */
        MEDIAPLAYERERROR(1), OPENHTMLERROR(2), REALTIMEAD(3), VALIDATEERROR(4);
        /**
         * The number sent as the "code" parameter; for example VALIDATEERROR yields 4.
         */
        private int value;

        ErrorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    public void reportError(int errorType, String errorMsg) {
        client.newRequest(ApiUrls.getErrorReportUrl(), new SimpleResponse())
                .addParam("code", errorType)
                .addParam("msg", errorMsg)
                .post()
                .setListener(new ResponseListener<SimpleResponse>() {
                    // The server reply is ignored; an unanswered report is simply lost.
                    @Override
                    public void onSuccess(@NonNull SimpleResponse result) throws Throwable {
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, @Nullable Throwable e) throws Throwable {
                    }
                })
                .execute();

    }
}
