/*
 * Callable used with Observable.defer that runs a supplier lazily and emits its single result.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.rx;

import com.dalsaria.xfunc.func.ThrowingSupplier;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

final class SupplierCallable implements Callable {
    private final ThrowingSupplier function;

    private SupplierCallable(ThrowingSupplier function) {
        this.function = function;
    }

    public static Callable create(ThrowingSupplier function) {
        return new SupplierCallable(function);
    }

    @Override
    public Observable<?> call() throws Exception {
        try {
            // Observable.just rejects null with NullPointerException, so a null result ends up in
            // the catch below and is emitted as an error.
            return Observable.just(function.call());
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }
}
