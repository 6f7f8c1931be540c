/*
 * Abstraction over where and when a submitted task runs.
 */
package com.dalsaria.msg.push.provider.dal.executor;

public interface TaskRunner {
    void execute(Runnable runnable);
}
