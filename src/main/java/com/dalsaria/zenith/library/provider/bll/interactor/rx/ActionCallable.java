package com.dalsaria.zenith.library.provider.bll.interactor.rx;

import com.dalsaria.xfunc.func.ThrowingAction;

import io.reactivex.w;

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
    public w<?> call() throws Exception {
        try {
            // The action runs before w.b(). If it throws, w.b() is never reached and w.a gets the
            // error.
            function.run();
            return w.b();
        } catch (Throwable e) {
            return w.a(e);
        }
    }
}
