/*
 * Callable that Observable.defer invokes on each subscription. It forwards to
 * NewbieInteractorImpl.saveNewbieTried, so every subscriber sets the tried flag again and receives
 * true.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import java.util.concurrent.Callable;

final class NewbieTriedWriter implements Callable {
    private final NewbieInteractorImpl interactor;

    private NewbieTriedWriter(NewbieInteractorImpl interactor) {
        this.interactor = interactor;
    }

    public static Callable create(NewbieInteractorImpl interactor) {
        return new NewbieTriedWriter(interactor);
    }

    @Override
    public Object call() throws Exception {
        return this.interactor.saveNewbieTried();
    }
}
