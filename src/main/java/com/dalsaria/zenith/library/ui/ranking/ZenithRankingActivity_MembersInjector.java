/*
 * Dagger MembersInjector that fills the activity's package-private presenter field from a
 * Provider. injectMembers rejects a null target with a NullPointerException, while the static
 * injectPresenter sets the field without that check. Every call asks the provider for a presenter
 * again.
 */
package com.dalsaria.zenith.library.ui.ranking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithRankingActivity_MembersInjector implements MembersInjector<ZenithRankingActivity> {
    private final Provider<ZenithRankingPresenter> presenterProvider;

    /**
     * The assert only runs when the JVM has assertions enabled.
     */
    public ZenithRankingActivity_MembersInjector(Provider<ZenithRankingPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithRankingActivity> create(Provider<ZenithRankingPresenter> presenterProvider) {
        return new ZenithRankingActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ZenithRankingActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(ZenithRankingActivity instance, Provider<ZenithRankingPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
