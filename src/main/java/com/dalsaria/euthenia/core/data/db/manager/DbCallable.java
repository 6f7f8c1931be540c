package com.dalsaria.euthenia.core.data.db.manager;

import android.database.sqlite.SQLiteDatabaseLockedException;

import com.dalsaria.euthenia.util.ThrowingCallable;

/**
 * Runs one database write, trying again up to twice while the database is locked by another connection.
 */
public class DbCallable<R> {

    private static final int MAX_ATTEMPTS = 3;

    private final ThrowingCallable<R> callable;

    public DbCallable(ThrowingCallable<R> callable) {
        this.callable = callable;
    }

    public R call() throws Throwable {
        for (int attempt = 1; ; attempt++) {
            try {
                return callable.call();
            } catch (SQLiteDatabaseLockedException e) {
                if (attempt >= MAX_ATTEMPTS) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
    }
}
