package com.dalsaria.euthenia.core.ad.load.component;

/**
 * Binds a part of a model M into its view V.
 */
public interface ComponentListener<M, V> {
    void bind(M model, V view) throws Throwable;
}
