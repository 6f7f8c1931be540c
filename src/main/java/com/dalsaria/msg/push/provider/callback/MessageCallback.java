/*
 * Receives the outcome of a message operation: a message, possibly null, on success, or the error
 * thrown.
 */
package com.dalsaria.msg.push.provider.callback;

import android.support.annotation.Nullable;
import android.support.annotation.MainThread;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;

public interface MessageCallback {
    @MainThread
    void onSuccess(@Nullable MessageBean result);

    @MainThread
    void onError(Throwable e);
}
