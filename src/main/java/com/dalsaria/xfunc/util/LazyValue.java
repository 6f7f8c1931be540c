package com.dalsaria.xfunc.util;

import com.dalsaria.xfunc.func.Supplier;

/**
 * Runs its supplier on the first get and keeps the value; a null is not kept.
 */
public class LazyValue<T> {

    private final Supplier<T> supplier;
    private volatile T value;

    public LazyValue(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public T get() {
        T t = value;
        if (t == null) {
            synchronized (this) {
                t = value;
                if (t == null) {
                    t = supplier.get();
                    value = t;
                }
            }
        }
        return t;
    }
}
