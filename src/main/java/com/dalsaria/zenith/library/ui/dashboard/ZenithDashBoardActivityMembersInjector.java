/*
 * Implements Dagger's MembersInjector for the dashboard activity by filling its presenter field
 * from a DashboardPresenter provider. create wraps the provider, and injectMembers rejects a null
 * activity before calling the provider's get each time, so whether the activity receives a shared
 * presenter depends on that provider's scope.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithDashBoardActivityMembersInjector
        implements MembersInjector<ZenithDashBoardActivity> {
    private final Provider<DashboardPresenter> presenterProvider;

    public ZenithDashBoardActivityMembersInjector(Provider<DashboardPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider fails later,
        // at the first injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithDashBoardActivity> create(
            Provider<DashboardPresenter> presenterProvider) {
        return new ZenithDashBoardActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ZenithDashBoardActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Unlike injectMembers, this does no null check and takes a new presenter from the provider on each call.
     */
    public static void injectPresenter(
            ZenithDashBoardActivity instance, Provider<DashboardPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
