package com.dalsaria.xfunc.util;

import com.dalsaria.xfunc.func.Consumer;

public final class Functions {

    private Functions() {
    }

    /**
     * Hands value to consumer unless value is null.
     */
    public static <T> void acceptIfNotNull(T value, Consumer<T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }
}
