/*
 * Dagger members injector for OnlineWinnerView. It sets the view's presenter field from a
 * provider; injectMembers does this for an instance, and the static injectField does the same
 * given an explicit provider.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnlineWinnerViewMembersInjector
        implements MembersInjector<OnlineWinnerView> {
    private final Provider<WinnerPresenterImpl> presenterProvider;

    public OnlineWinnerViewMembersInjector(Provider<WinnerPresenterImpl> presenterProvider) {
        // The check only runs when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OnlineWinnerView> create(
            Provider<WinnerPresenterImpl> presenterProvider) {
        return new OnlineWinnerViewMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OnlineWinnerView instance) {
        // Rejects a null target before touching its field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection takes whatever presenter the provider returns at that moment.
        instance.presenter = presenterProvider.get();
    }

    /**
     * Same assignment as injectMembers, without an injector instance and without the null check.
     */
    public static void injectField(
            OnlineWinnerView instance, Provider<WinnerPresenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
