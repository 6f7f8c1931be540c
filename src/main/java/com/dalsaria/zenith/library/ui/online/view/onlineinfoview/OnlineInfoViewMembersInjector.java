/*
 * Sets the presenter field of a ZenithOnLineInfoView from a Provider of OnLineInfoPresenter,
 * either through injectMembers or through the static injectPresenter with a provider the caller
 * gives.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OnlineInfoViewMembersInjector implements MembersInjector<ZenithOnLineInfoView> {
    private final Provider<OnLineInfoPresenter> presenterProvider;

    public OnlineInfoViewMembersInjector(Provider<OnLineInfoPresenter> provider) {
        assert provider != null;
        this.presenterProvider = provider;
    }

    public static MembersInjector<ZenithOnLineInfoView> create(Provider<OnLineInfoPresenter> provider) {
        return new OnlineInfoViewMembersInjector(provider);
    }

    @Override
    public void injectMembers(ZenithOnLineInfoView zenithOnLineInfoView) {
        // A null view throws NullPointerException; otherwise provider.get() is called once per
        // injection and its result is assigned directly.
        if (zenithOnLineInfoView != null) {
            zenithOnLineInfoView.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Unlike injectMembers, this does no null check on the view before assigning.
     */
    public static void injectPresenter(ZenithOnLineInfoView zenithOnLineInfoView, Provider<OnLineInfoPresenter> provider) {
        zenithOnLineInfoView.presenter = provider.get();
    }
}
