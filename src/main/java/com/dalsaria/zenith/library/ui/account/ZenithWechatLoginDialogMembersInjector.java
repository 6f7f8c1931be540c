/*
 * Sets the presenter field of a ZenithWechatLoginDialog to a QrLoginPresenter taken from the
 * provider. injectMembers rejects a null dialog, while the static helper assigns from a provider
 * the caller passes in.
 */
package com.dalsaria.zenith.library.ui.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithWechatLoginDialogMembersInjector implements MembersInjector<ZenithWechatLoginDialog> {
    private final Provider<QrLoginPresenter> presenterProvider;

    public ZenithWechatLoginDialogMembersInjector(Provider<QrLoginPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithWechatLoginDialog> create(Provider<QrLoginPresenter> presenterProvider) {
        return new ZenithWechatLoginDialogMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ZenithWechatLoginDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider for a presenter; whether it is shared with other views
        // depends on the provider.
        instance.presenter = presenterProvider.get();
    }

    /**
     * There is no null check here, so a null dialog fails with NullPointerException on assignment.
     */
    public static void injectPresenter(ZenithWechatLoginDialog instance, Provider<QrLoginPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
