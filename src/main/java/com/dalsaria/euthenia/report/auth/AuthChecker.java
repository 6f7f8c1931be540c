package com.dalsaria.euthenia.report.auth;

import android.support.annotation.NonNull;

import com.dalsaria.euthenia.thread.pool.ResultDispatcher;

/**
 * 授权检查
 */

public interface AuthChecker {

    /**
     * 校验当前渠道是否被允许
     *
     * @param channel          渠道标识
     * @param appKey           应用 key
     * @param resultDispatcher 结果分发
     */
    void checkChannel(@NonNull String channel, @NonNull String appKey, @NonNull ResultDispatcher<Boolean> resultDispatcher);

}
