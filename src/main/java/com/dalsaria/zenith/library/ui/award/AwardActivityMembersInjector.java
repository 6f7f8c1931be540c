package com.dalsaria.zenith.library.ui.award;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AwardActivityMembersInjector implements MembersInjector<ZenithAwardActivity> {
    private final Provider<AwardPresenter> presenterProvider;

    public AwardActivityMembersInjector(Provider<AwardPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithAwardActivity> create(Provider<AwardPresenter> presenterProvider) {
        return new AwardActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ZenithAwardActivity instance) {
        instance.presenter = presenterProvider.get();
    }
}
