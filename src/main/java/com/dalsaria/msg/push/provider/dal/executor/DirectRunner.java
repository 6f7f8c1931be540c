/*
 * Runs each task synchronously on the calling thread, before execute returns.
 */
package com.dalsaria.msg.push.provider.dal.executor;

/**
 * 不论在哪里调用在哪里执行
 */
public final class DirectRunner implements TaskRunner {
    static final DirectRunner INSTANCE = new DirectRunner();

    private DirectRunner() {

    }

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
