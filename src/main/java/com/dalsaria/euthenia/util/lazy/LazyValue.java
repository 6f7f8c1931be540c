package com.dalsaria.euthenia.util.lazy;

/**
 * A value created on its first get() and kept.
 */
public class LazyValue<T> {

    private ValueSupplier<T> supplier;
    private T value;

    public LazyValue(ValueSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public synchronized T get() {
        if (supplier != null) {
            value = supplier.create();
            supplier = null;
        }
        return value;
    }
}
