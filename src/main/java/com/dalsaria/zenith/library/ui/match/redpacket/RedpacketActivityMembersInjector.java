package com.dalsaria.zenith.library.ui.match.redpacket;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the presenter field of the red packet screen, so that field cannot be private.
 */
public final class RedpacketActivityMembersInjector implements MembersInjector<ZenithRedpacketActivity> {
    private final Provider<RedpacketMatchPresenter> presenterProvider;

    public RedpacketActivityMembersInjector(Provider<RedpacketMatchPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithRedpacketActivity> create(Provider<RedpacketMatchPresenter> presenterProvider) {
        return new RedpacketActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ZenithRedpacketActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
