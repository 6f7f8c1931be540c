package com.dalsaria.msg.push.util.function;

import android.support.annotation.NonNull;

/**
 * 将一个对象的加载延迟至首次使用
 *
 */
public class Lazy<T> {

    private volatile T value;
    private boolean threadSafe = true;
    private Supplier<T> supplier;

    public Lazy(boolean threadSafe, @NonNull Supplier<T> supplier) {
        this.threadSafe = threadSafe;
        this.supplier = supplier;
    }

    public Lazy(@NonNull Supplier<T> supplier) {
        this(true, supplier);
    }

    /**
     * A null from the supplier is never stored, so the next get runs the supplier again.
     */
    public T get() {
        return threadSafe ? getSynchronized() : getUnsynchronized();
    }

    /**
     * value is checked again inside the lock, so threads racing on first use run the supplier only
     * once.
     */
    private T getSynchronized() {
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

    /**
     * There is no locking here, so concurrent first calls may each run the supplier.
     */
    private T getUnsynchronized() {
        T t = value;

        if (t == null) {
            t = supplier.get();
            value = t;
        }

        return t;
    }
}
