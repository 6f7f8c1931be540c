package com.dalsaria.euthenia.util.lazy;

/**
 * Creates the value of a LazyValue.
 */
public interface ValueSupplier<T> {
    T create();
}
