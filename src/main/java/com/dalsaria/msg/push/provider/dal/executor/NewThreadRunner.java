/*
 * Starts a fresh, unpooled thread for every task, so nothing limits how many tasks run at once.
 */
package com.dalsaria.msg.push.provider.dal.executor;

/**
 * 不论在哪里调用都会开启一条新的线程
 */
public final class NewThreadRunner implements TaskRunner {
    static final NewThreadRunner INSTANCE = new NewThreadRunner();

    private NewThreadRunner() {

    }

    @Override
    public void execute(Runnable runnable) {
        new Thread(runnable).start();
    }
}
