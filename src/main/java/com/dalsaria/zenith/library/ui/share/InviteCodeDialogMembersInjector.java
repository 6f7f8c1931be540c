/*
 * Dagger members injector that fills InviteCodeDialog's presenter field from a provider, either
 * through injectMembers or through the static injectPresenter.
 */
package com.dalsaria.zenith.library.ui.share;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteCodeDialogMembersInjector implements MembersInjector<InviteCodeDialog> {
    private final Provider<InviteCodePresenterImpl> presenterProvider;

    public InviteCodeDialogMembersInjector(
            Provider<InviteCodePresenterImpl> presenterProvider) {
        // Java asserts run only when assertions are enabled, so otherwise a null provider is
        // stored and fails at first use.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<InviteCodeDialog> create(
            Provider<InviteCodePresenterImpl> presenterProvider) {
        return new InviteCodeDialogMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(InviteCodeDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            InviteCodeDialog instance, Provider<InviteCodePresenterImpl> presenterProvider) {
        // Unlike injectMembers, this has no null check on instance, so a null instance throws
        // NullPointerException on the field write.
        instance.presenter = presenterProvider.get();
    }
}
