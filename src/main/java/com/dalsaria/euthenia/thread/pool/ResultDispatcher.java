/*
 * Implements ResultListener by posting each delivered result or error to an executor,
 * Schedulers.executor by default, where the subclass's onResult or onError then runs. Any
 * exception those callbacks throw is caught and logged through Log2, so it never reaches the
 * executor thread.
 */
package com.dalsaria.euthenia.thread.pool;

import android.support.annotation.Nullable;

import com.dalsaria.euthenia.thread.executor.Executor2;
import com.dalsaria.euthenia.thread.executor.Schedulers;
import com.dalsaria.euthenia.util.Log2;
import com.dalsaria.euthenia.util.ResultListener;

public abstract class ResultDispatcher<T> implements ResultListener<T> {

    private static final String TAG = ResultDispatcher.class.getSimpleName();

    private Executor2 executor;

    protected ResultDispatcher() {
        this(Schedulers.executor);
    }

    private ResultDispatcher(@Nullable Executor2 executor) {
        if (null != executor) {
            this.executor = executor;
        }
    }

    protected abstract void onResult(T result);

    protected abstract void onError(Throwable throwable);

    @Override
    public final void deliverResult(final T result) {
        // deliverResult returns at once; onResult runs later on an executor thread, so subclasses
        // must not assume the caller's thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    onResult(result);
                } catch (Throwable e) {
                    Log2.error(TAG, e);
                }
            }
        });
    }

    @Override
    public final void deliverError(final Throwable error) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    onError(error);
                } catch (Throwable e) {
                    Log2.error(TAG, e);
                }
            }
        });
    }

}
