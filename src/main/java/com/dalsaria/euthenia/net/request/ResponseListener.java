/*
 * Receives one request's outcome: onSuccess gets the filled response, onError a code, a message
 * and a possibly null cause.
 */
package com.dalsaria.euthenia.net.request;

import android.support.annotation.Nullable;
import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.framework.net.http.response.Response;

public interface ResponseListener<T extends Response> {
    void onSuccess(@NonNull T response) throws Throwable;

    void onError(int code, String message, @Nullable Throwable throwable) throws Throwable;
}
