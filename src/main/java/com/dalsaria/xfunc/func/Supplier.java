package com.dalsaria.xfunc.func;

/**
 * Gives a value, taking no argument.
 */
public interface Supplier<R> {

    R get();
}
