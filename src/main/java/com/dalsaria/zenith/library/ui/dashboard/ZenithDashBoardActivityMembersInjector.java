package com.dalsaria.zenith.library.ui.dashboard;

import javax.inject.Provider;

/**
 * Sets the presenter field of the activity from the provider.
 */
public final class ZenithDashBoardActivityMembersInjector
        implements a.g<ZenithDashBoardActivity> {
    private final Provider<ZenithDashBoardPresenter> presenterProvider;

    public ZenithDashBoardActivityMembersInjector(Provider<ZenithDashBoardPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static a.g<ZenithDashBoardActivity> create(
            Provider<ZenithDashBoardPresenter> presenterProvider) {
        return new ZenithDashBoardActivityMembersInjector(presenterProvider);
    }

    @Override
    public void a(ZenithDashBoardActivity instance) {
        // A null activity is refused with a NullPointerException before injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Unlike a, this does no null check and takes a new presenter from the provider on each call.
     */
    public static void injectPresenter(
            ZenithDashBoardActivity instance, Provider<ZenithDashBoardPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
