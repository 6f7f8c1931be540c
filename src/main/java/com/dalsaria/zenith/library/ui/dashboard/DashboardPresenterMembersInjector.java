/*
 * Fills the five interactor fields of a DashboardPresenter from Dagger Providers. The factory
 * calls injectMembers after the presenter's constructor has run, so the fields are set in a second
 * step and the constructor cannot use them. The static inject methods each set a single field from
 * a given Provider without the null check that injectMembers performs.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.MainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.PreferenceInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.RankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DashboardPresenterMembersInjector implements MembersInjector<DashboardPresenter> {
    private final Provider<UserInteractor> userInteractorProvider;

    private final Provider<MainConfigInteractor> configInteractorProvider;

    private final Provider<RankingInteractor> rankingInteractorProvider;

    private final Provider<OnlineInteractor> roomInteractorProvider;

    private final Provider<PreferenceInteractor> settingsInteractorProvider;

    public DashboardPresenterMembersInjector(
            Provider<UserInteractor> userInteractorProvider,
            Provider<MainConfigInteractor> configInteractorProvider,
            Provider<RankingInteractor> rankingInteractorProvider,
            Provider<OnlineInteractor> roomInteractorProvider,
            Provider<PreferenceInteractor> settingsInteractorProvider
    ) {
        // The non-null checks are asserts, so they are skipped unless assertions are enabled, and
        // a null provider would then fail later in injectMembers.
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
        assert configInteractorProvider != null;
        this.configInteractorProvider = configInteractorProvider;
        assert rankingInteractorProvider != null;
        this.rankingInteractorProvider = rankingInteractorProvider;
        assert roomInteractorProvider != null;
        this.roomInteractorProvider = roomInteractorProvider;
        assert settingsInteractorProvider != null;
        this.settingsInteractorProvider = settingsInteractorProvider;
    }

    /**
     * Gives the same result as the constructor; factories take the instance through this method.
     */
    public static MembersInjector<DashboardPresenter> create(
            Provider<UserInteractor> userInteractorProvider,
            Provider<MainConfigInteractor> configInteractorProvider,
            Provider<RankingInteractor> rankingInteractorProvider,
            Provider<OnlineInteractor> roomInteractorProvider,
            Provider<PreferenceInteractor> settingsInteractorProvider
    ) {
        return new DashboardPresenterMembersInjector(
                userInteractorProvider,
                configInteractorProvider,
                rankingInteractorProvider,
                roomInteractorProvider,
                settingsInteractorProvider
        );
    }

    /**
     * Calls get() on each provider once per injection, in field order, so whether presenters share
     * interactor instances depends on each Provider's scope.
     */
    @Override
    public void injectMembers(DashboardPresenter instance) {
        // Null is rejected up front with an explicit message rather than failing on the first
        // field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userInteractor = userInteractorProvider.get();
        instance.configInteractor = configInteractorProvider.get();
        instance.rankingInteractor = rankingInteractorProvider.get();
        instance.roomInteractor = roomInteractorProvider.get();
        instance.settingsInteractor = settingsInteractorProvider.get();
    }

    /**
     * Sets only userInteractor and leaves the other fields as they are; there is no null check, so
     * a null instance throws on the assignment.
     */
    public static void injectUserInteractor(
            DashboardPresenter instance, Provider<UserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }

    public static void injectConfigInteractor(
            DashboardPresenter instance, Provider<MainConfigInteractor> configInteractorProvider) {
        instance.configInteractor = configInteractorProvider.get();
    }

    public static void injectRankingInteractor(
            DashboardPresenter instance, Provider<RankingInteractor> rankingInteractorProvider) {
        instance.rankingInteractor = rankingInteractorProvider.get();
    }

    public static void injectRoomInteractor(
            DashboardPresenter instance, Provider<OnlineInteractor> roomInteractorProvider) {
        instance.roomInteractor = roomInteractorProvider.get();
    }

    public static void injectSettingsInteractor(
            DashboardPresenter instance, Provider<PreferenceInteractor> settingsInteractorProvider) {
        instance.settingsInteractor = settingsInteractorProvider.get();
    }
}
