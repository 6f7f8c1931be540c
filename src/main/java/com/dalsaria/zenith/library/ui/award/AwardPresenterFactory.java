package com.dalsaria.zenith.library.ui.award;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AwardPresenterFactory implements Factory<AwardPresenter> {
    private final MembersInjector<AwardPresenter> membersInjector;
    private final Provider<Presenter> viewProvider;

    public AwardPresenterFactory(MembersInjector<AwardPresenter> membersInjector, Provider<Presenter> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public AwardPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new AwardPresenter(viewProvider.get()));
    }

    public static Factory<AwardPresenter> create(MembersInjector<AwardPresenter> membersInjector, Provider<Presenter> viewProvider) {
        return new AwardPresenterFactory(membersInjector, viewProvider);
    }
}
