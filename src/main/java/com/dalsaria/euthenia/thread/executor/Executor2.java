package com.dalsaria.euthenia.thread.executor;

/**
 * Where the SDK runs a piece of work.
 */
public interface Executor2 {
    void execute(Runnable command);
}
