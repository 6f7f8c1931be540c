package com.dalsaria.euthenia.util;

/**
 * Receives a result or an error.
 */
public interface ResultListener<T> {

    void deliverResult(T result);

    void deliverError(Throwable error);
}
