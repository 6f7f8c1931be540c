/*
 * Adapts any java.util.concurrent.Executor to the Executor2 interface by forwarding each execute
 * call unchanged.
 */
package com.dalsaria.euthenia.thread.executor;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

public class ExecutorRunner implements Executor2 {

    private Executor executor;

    public ExecutorRunner(@NonNull Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

}
