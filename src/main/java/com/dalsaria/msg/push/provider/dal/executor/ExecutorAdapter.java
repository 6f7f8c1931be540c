/*
 * Lets any java.util.concurrent Executor serve as a TaskRunner by passing each task straight
 * through to it.
 */
package com.dalsaria.msg.push.provider.dal.executor;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

public class ExecutorAdapter implements TaskRunner {
    private Executor executor;

    public ExecutorAdapter(@NonNull Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
