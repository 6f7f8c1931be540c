/*
 * Callable that Observable.defer invokes on each subscription. It forwards to
 * NewbieInteractorImpl.readNewbieTried, so the preference is read at subscription time.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import java.util.concurrent.Callable;

final class NewbieTriedReader implements Callable {
    private final NewbieInteractorImpl interactor;

    private NewbieTriedReader(NewbieInteractorImpl interactor) {
        this.interactor = interactor;
    }

    public static Callable create(NewbieInteractorImpl interactor) {
        return new NewbieTriedReader(interactor);
    }

    @Override
    public Object call() throws Exception {
        return this.interactor.readNewbieTried();
    }
}
