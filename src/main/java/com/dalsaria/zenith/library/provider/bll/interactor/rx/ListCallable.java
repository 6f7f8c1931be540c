/*
 * Callable used with Observable.defer that runs a supplier lazily and turns the list it returns
 * into a stream of its elements.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.rx;

import com.dalsaria.xfunc.func.ThrowingSupplier;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

final class ListCallable implements Callable {
    private final ThrowingSupplier function;

    private ListCallable(ThrowingSupplier function) {
        this.function = function;
    }

    public static Callable create(ThrowingSupplier function) {
        return new ListCallable(function);
    }

    @Override
    public Observable<?> call() throws Exception {
        try {
            // Each element of the returned Iterable becomes one emission, and an empty list
            // completes with no items. A supplier exception or failed cast is caught and emitted
            // as an error instead of being thrown.
            return Observable.fromIterable((Iterable) function.call());
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }
}
