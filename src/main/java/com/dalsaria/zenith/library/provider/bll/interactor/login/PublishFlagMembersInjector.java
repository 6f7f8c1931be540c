/*
 * Dagger members injector for PublishFlagInteractor. It writes a SharedPrefs from its provider
 * into the prefs field, either through injectMembers or the static injectPrefs.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PublishFlagMembersInjector implements MembersInjector<PublishFlagInteractor> {

    /**
     * The SharedPrefs it supplies is whatever the caller of create passes in. The field it fills
     * is the one qualified PREFS_GLOBAL.
     */
    private final Provider<SharedPrefs> prefsProvider;

    public PublishFlagMembersInjector(Provider<SharedPrefs> prefsProvider) {
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<PublishFlagInteractor> create(Provider<SharedPrefs> prefsProvider) {
        return new PublishFlagMembersInjector(prefsProvider);
    }

    @Override
    public void injectMembers(PublishFlagInteractor instance) {
        // A null instance fails at once with a NullPointerException. The static injectPrefs has no
        // such check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.prefs = prefsProvider.get();
        }
    }

    public static void injectPrefs(PublishFlagInteractor instance, Provider<SharedPrefs> prefsProvider) {
        instance.prefs = prefsProvider.get();
    }
}
