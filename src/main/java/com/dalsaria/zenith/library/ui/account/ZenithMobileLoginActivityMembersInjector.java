/*
 * Sets the presenter field of a ZenithMobileLoginActivity to a QrLoginPresenter taken from the
 * provider. injectMembers rejects a null activity, while the static helper assigns from a provider
 * the caller passes in.
 */
package com.dalsaria.zenith.library.ui.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithMobileLoginActivityMembersInjector implements MembersInjector<ZenithMobileLoginActivity> {
    private final Provider<QrLoginPresenter> presenterProvider;

    public ZenithMobileLoginActivityMembersInjector(Provider<QrLoginPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithMobileLoginActivity> create(Provider<QrLoginPresenter> presenterProvider) {
        return new ZenithMobileLoginActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ZenithMobileLoginActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider for a presenter; whether it is a new one depends on the
        // provider.
        instance.presenter = presenterProvider.get();
    }

    /**
     * There is no null check here, so a null activity fails with NullPointerException on
     * assignment.
     */
    public static void injectPresenter(ZenithMobileLoginActivity instance, Provider<QrLoginPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
