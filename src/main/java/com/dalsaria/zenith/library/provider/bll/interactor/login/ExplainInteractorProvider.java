/*
 * Dagger factory for ExplainInteractor. get builds a new instance with the no-argument
 * constructor, runs the held members injector on it and returns it, so each call yields a fresh
 * object.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ExplainInteractorProvider implements Factory<ExplainInteractor> {

    private final MembersInjector<ExplainInteractor> membersInjector;

    public ExplainInteractorProvider(MembersInjector<ExplainInteractor> membersInjector) {
        // The assert runs only with assertions enabled. Otherwise a null injector fails at the
        // first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public ExplainInteractor get() {
        // The injector runs after the constructor's own injection, so its request value overwrites
        // the earlier one.
        return MembersInjectors.injectMembers(membersInjector, new ExplainInteractor());
    }

    public static Factory<ExplainInteractor> create(MembersInjector<ExplainInteractor> membersInjector) {
        return new ExplainInteractorProvider(membersInjector);
    }
}
