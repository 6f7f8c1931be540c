/*
 * Exposes the single instance of each built-in runner, since their constructors are private, and
 * wraps other executors as runners.
 */
package com.dalsaria.msg.push.provider.dal.executor;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final MainThreadRunner mainThread = MainThreadRunner.INSTANCE;
    public static final DirectRunner direct = DirectRunner.INSTANCE;
    public static final NewThreadRunner newThread = NewThreadRunner.INSTANCE;

    public static ExecutorAdapter create(Executor executor) {
        return new ExecutorAdapter(executor);
    }

    private TaskExecutors() {

    }

}
