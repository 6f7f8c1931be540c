package com.dalsaria.zenith.library.ui.splash;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.GuideVideoInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.PreferenceInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets the three interactors of SplashPresenter.
 */
public final class SplashPresenterMembersInjector implements MembersInjector<SplashPresenter> {
    private final Provider<GuideVideoInteractor> guideVideoInteractorProvider;

    private final Provider<PreferenceInteractor> preferenceInteractorProvider;

    private final Provider<UserInteractor> userInteractorProvider;

    public SplashPresenterMembersInjector(Provider<GuideVideoInteractor> guideVideoInteractorProvider,
                                          Provider<PreferenceInteractor> preferenceInteractorProvider,
                                          Provider<UserInteractor> userInteractorProvider) {
        this.guideVideoInteractorProvider = guideVideoInteractorProvider;
        this.preferenceInteractorProvider = preferenceInteractorProvider;
        this.userInteractorProvider = userInteractorProvider;
    }

    public static MembersInjector<SplashPresenter> create(Provider<GuideVideoInteractor> guideVideoInteractorProvider,
                                                          Provider<PreferenceInteractor> preferenceInteractorProvider,
                                                          Provider<UserInteractor> userInteractorProvider) {
        return new SplashPresenterMembersInjector(guideVideoInteractorProvider, preferenceInteractorProvider, userInteractorProvider);
    }

    @Override
    public void injectMembers(SplashPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.guideVideoInteractor = guideVideoInteractorProvider.get();
        instance.preferenceInteractor = preferenceInteractorProvider.get();
        instance.userInteractor = userInteractorProvider.get();
    }
}
