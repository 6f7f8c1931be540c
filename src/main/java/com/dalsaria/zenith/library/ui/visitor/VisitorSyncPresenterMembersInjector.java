/*
 * Dagger members injector that assigns VisitorSyncPresenter.userInteractor from a provider;
 * VisitorSyncPresenterFactory applies an injector of this type right after constructing each
 * presenter.
 */
package com.dalsaria.zenith.library.ui.visitor;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisitorSyncPresenterMembersInjector implements MembersInjector<VisitorSyncPresenter> {
    private final Provider<UserInteractor> userInteractorProvider;

    public VisitorSyncPresenterMembersInjector(Provider<UserInteractor> userInteractorProvider) {
        // The assert only checks when JVM assertions are enabled.
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
    }

    public static MembersInjector<VisitorSyncPresenter> create(Provider<UserInteractor> userInteractorProvider) {
        return new VisitorSyncPresenterMembersInjector(userInteractorProvider);
    }

    @Override
    public void injectMembers(VisitorSyncPresenter instance) {
        // A null presenter raises NullPointerException; otherwise the provider is asked for a
        // value on each call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userInteractor = userInteractorProvider.get();
    }

    /**
     * Static form of the same assignment, without the null check on instance.
     */
    public static void injectUserInteractor(
            VisitorSyncPresenter instance, Provider<UserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }
}
