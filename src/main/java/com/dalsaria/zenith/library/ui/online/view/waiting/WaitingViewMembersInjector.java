/*
 * Writes WaitingView's package-private presenter field from a provider, asking it for a presenter
 * on every injection.
 */
package com.dalsaria.zenith.library.ui.online.view.waiting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitingViewMembersInjector implements MembersInjector<WaitingView> {
    private final Provider<WaitingPresenter> presenterProvider;

    public WaitingViewMembersInjector(Provider<WaitingPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WaitingView> create(Provider<WaitingPresenter> presenterProvider) {
        return new WaitingViewMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WaitingView instance) {
        if (instance == null) {
            // A null target fails here with an explicit message.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    /**
     * Static variant of the same write, without the null check.
     */
    public static void injectPresenter(WaitingView instance, Provider<WaitingPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
