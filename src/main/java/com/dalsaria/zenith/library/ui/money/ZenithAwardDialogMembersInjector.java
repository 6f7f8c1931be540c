/*
 * Sets the presenter field of a ZenithAwardDialog from a provider; the dialog's onCreate needs
 * this to have run before it calls attachView. The instance method rejects a null dialog, while
 * the static helper makes the same assignment without that check.
 */
package com.dalsaria.zenith.library.ui.money;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithAwardDialogMembersInjector implements MembersInjector<ZenithAwardDialog> {
    private final Provider<ZenithAwardPresenter> presenterProvider;

    public ZenithAwardDialogMembersInjector(Provider<ZenithAwardPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithAwardDialog> create(
            Provider<ZenithAwardPresenter> presenterProvider) {
        return new ZenithAwardDialogMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ZenithAwardDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again, so whether dialogs share a presenter depends on
        // the provider.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(ZenithAwardDialog instance,
                                       Provider<ZenithAwardPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
