package com.dalsaria.xfunc.func;

/**
 * Takes two values and gives nothing back.
 */
public interface BiConsumer<T, U> {

    void accept(T t, U u);
}
