/*
 * Sets MidloseDialog's package-private presenter field from a provider. It asks the provider for a
 * presenter on every injection, so how many instances exist depends on that provider.
 */
package com.dalsaria.zenith.library.ui.online.view.midlose;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MidloseDialogMembersInjector implements MembersInjector<MidloseDialog> {
    private final Provider<MidlosePresenter> presenterProvider;

    public MidloseDialogMembersInjector(Provider<MidlosePresenter> presenterProvider) {
        // The assert is checked only when assertions are enabled. Otherwise a null provider fails
        // later, at the provider call in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MidloseDialog> create(Provider<MidlosePresenter> presenterProvider) {
        return new MidloseDialogMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MidloseDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Runs only after the null check above, so a null dialog fails with the explicit
            // message rather than on the field write.
            instance.presenter = this.presenterProvider.get();
        }
    }

    /**
     * Does the same assignment as injectMembers without the null check.
     */
    public static void injectPresenter(MidloseDialog instance, Provider<MidlosePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
