package com.dalsaria.euthenia.util;

/**
 * A callable that may throw anything.
 */
public interface ThrowingCallable<R> {
    R call() throws Throwable;
}
