/*
 * A MessageCallback that only logs, under the MessageViewer tag: a success logs the message's
 * toString at debug level, and a failure logs the exception's message at error level.
 */
package com.dalsaria.msg.push.ui;

import android.support.annotation.Nullable;

import com.dalsaria.msg.push.provider.callback.MessageCallback;
import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.util.PushLog;

public class MessageViewer implements MessageCallback {

    private static final String TAG = "MessageViewer";

    @Override public void onSuccess(@Nullable MessageBean message) {
        PushLog.debug(TAG, "onActionSucceed" + message.toString());
    }

    @Override public void onError(Throwable e) {
        PushLog.error(TAG, "onActionFailed, " + e.getMessage());
    }
}
