package com.dalsaria.euthenia.thread.executor;

import android.os.Handler;
import android.os.Looper;

import com.dalsaria.euthenia.thread.pool.ThreadPools;

import java.util.concurrent.Executor;

/**
 * The SDK's executors: the main thread (always posted, never run in place), the network pool for
 * requests and the database pool for storage and background work.
 */
public final class Schedulers {

    private Schedulers() {
    }

    public static final Executor2 MAIN = new Executor2() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static final Executor2 main = MAIN;

    /**
     * Default executor of ResultDispatcher results.
     */
    public static final Executor2 executor = MAIN;

    /**
     * Default executor of request listeners.
     */
    public static final Executor2 CALLBACK = MAIN;

    public static final Executor2 TASK = of(ThreadPools.netExecutor);

    public static final Executor2 IO = of(ThreadPools.dbExecutor);

    public static final Executor2 BACKGROUND = IO;

    public static Executor2 of(Executor executor) {
        return new ExecutorRunner(executor);
    }
}
