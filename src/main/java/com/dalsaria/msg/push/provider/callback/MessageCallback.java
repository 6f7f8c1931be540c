package com.dalsaria.msg.push.provider.callback;

import android.support.annotation.Nullable;
import android.support.annotation.x;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;

/**
 * Callbacks for a single MessageBean result. onSuccess may receive null, so implementations must
 * handle it.
 */
public interface MessageCallback {
    @x
    void onSuccess(@Nullable MessageBean result);

    @x
    void onError(Throwable e);
}
