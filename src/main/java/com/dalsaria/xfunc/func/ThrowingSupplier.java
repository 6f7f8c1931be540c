package com.dalsaria.xfunc.func;

/**
 * Gives a value and may throw anything to its caller.
 */
public interface ThrowingSupplier<R> {

    R call() throws Throwable;
}
