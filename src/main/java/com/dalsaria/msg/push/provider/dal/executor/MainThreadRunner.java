/*
 * Queues each task on the main looper, so the task runs later on the main thread, even when
 * execute is called from that thread.
 */
package com.dalsaria.msg.push.provider.dal.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * 不论在哪里调用都会在住线程执行
 */
public final class MainThreadRunner implements TaskRunner {
    static final MainThreadRunner INSTANCE = new MainThreadRunner();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadRunner() {

    }

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
