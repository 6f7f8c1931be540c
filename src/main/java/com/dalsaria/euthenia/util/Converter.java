package com.dalsaria.euthenia.util;

/**
 * Turns an F into a T.
 */
public interface Converter<F, T> {
    T convert(F from);
}
