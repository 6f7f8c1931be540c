package com.dalsaria.zenith.library.ui.award;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.LoginInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AwardPresenterMembersInjector implements MembersInjector<AwardPresenter> {
    private final Provider<UserInteractor> userInteractorProvider;
    private final Provider<LoginInteractor> loginInteractorProvider;

    public AwardPresenterMembersInjector(Provider<UserInteractor> userInteractorProvider, Provider<LoginInteractor> loginInteractorProvider) {
        this.userInteractorProvider = userInteractorProvider;
        this.loginInteractorProvider = loginInteractorProvider;
    }

    public static MembersInjector<AwardPresenter> create(Provider<UserInteractor> userInteractorProvider, Provider<LoginInteractor> loginInteractorProvider) {
        return new AwardPresenterMembersInjector(userInteractorProvider, loginInteractorProvider);
    }

    @Override
    public void injectMembers(AwardPresenter instance) {
        instance.userInteractor = userInteractorProvider.get();
        instance.loginInteractor = loginInteractorProvider.get();
    }
}
