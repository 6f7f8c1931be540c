/*
 * Runs a supplier and, when it fails with a database-locked exception, calls it again at once,
 * with no delay, until it succeeds or the retry limit is spent; any other exception passes
 * straight out.
 */
package com.dalsaria.msg.push.provider.dal.db.core;

import android.database.sqlite.SQLiteDatabaseLockedException;

import com.dalsaria.msg.push.util.PushLog;
import com.dalsaria.msg.push.util.function.ThrowingSupplier;

/**
 * 重复执行某项任务 .. 当多次申请数据库时，出现数据库被锁异常
 */
public class LockRetryer<T> {
    private static final String TAG = LockRetryer.class.getSimpleName();

    private ThrowingSupplier<T> operation;
    /**
     * Counts retries already used and is never reset, so a second execute on the same instance
     * gets only the retries that are left.
     */
    private int retryCount;
    private int maxRetries = 3;

    public LockRetryer(ThrowingSupplier<T> operation) {
        this.operation = operation;
    }

    public LockRetryer(ThrowingSupplier<T> operation, int maxRetries) {
        this.operation = operation;
        this.maxRetries = maxRetries;
    }

    public T execute() throws Throwable {
        try {
            T t = operation.get();
            if (retryCount > 0) {
                PushLog.info(TAG, "Retry Succeed, currentCount: " + retryCount + ", retryTotalCount: " + maxRetries);
            }
            return t;
        } catch (SQLiteDatabaseLockedException e) {
            // With the default limit of 3 there are at most four attempts, and the fourth lock
            // failure is rethrown.
            if (retryCount < maxRetries) {
                retryCount++;
                PushLog.error(TAG, "retry count: " + retryCount + ", exception: " + e.getMessage());
                return execute();
            } else {
                throw e;
            }
        }
    }
}
