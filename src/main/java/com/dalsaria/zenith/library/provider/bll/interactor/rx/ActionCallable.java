package com.dalsaria.zenith.library.provider.bll.interactor.rx;

import com.dalsaria.xfunc.func.ThrowingAction;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

final class ActionCallable implements Callable {
    private final ThrowingAction function;

    private ActionCallable(ThrowingAction function) {
        this.function = function;
    }

    public static Callable create(ThrowingAction function) {
        return new ActionCallable(function);
    }

    @Override
    public Observable<?> call() throws Exception {
        try {
            // The action runs before Observable.empty(). If it throws, Observable.empty() is never reached and w.a gets the
            // error.
            function.run();
            return Observable.empty();
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }
}
