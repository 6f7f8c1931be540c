package com.dalsaria.msg.push.util.function;

public interface ThrowingSupplier<Result> {

    /**
     * Like Supplier, but get may throw any Throwable to its caller.
     */
    Result get() throws Throwable;

}
