package com.dalsaria.euthenia.util;

/**
 * A runnable that may throw anything.
 */
public interface ThrowingRunnable {
    void run() throws Throwable;
}
