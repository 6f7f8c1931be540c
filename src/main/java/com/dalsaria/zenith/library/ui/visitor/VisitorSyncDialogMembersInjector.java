/*
 * Dagger members injector that sets VisitorSyncDialog.presenter, asking the provider for a value
 * on every injection.
 */
package com.dalsaria.zenith.library.ui.visitor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisitorSyncDialogMembersInjector implements MembersInjector<VisitorSyncDialog> {
    private final Provider<VisitorSyncPresenter> presenterProvider;

    public VisitorSyncDialogMembersInjector(Provider<VisitorSyncPresenter> presenterProvider) {
        // The assert only checks when JVM assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VisitorSyncDialog> create(Provider<VisitorSyncPresenter> presenterProvider) {
        return new VisitorSyncDialogMembersInjector(presenterProvider);
    }

    @Override public void injectMembers(VisitorSyncDialog instance) {
        // A null dialog raises NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

    /**
     * Static form of the same assignment, without the null check on instance.
     */
    public static void injectPresenter(
            VisitorSyncDialog instance, Provider<VisitorSyncPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
