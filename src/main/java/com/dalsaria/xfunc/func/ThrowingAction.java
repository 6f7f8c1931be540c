package com.dalsaria.xfunc.func;

/**
 * An action with no result that may throw anything to its caller.
 */
public interface ThrowingAction {

    void run() throws Throwable;
}
