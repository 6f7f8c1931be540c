/*
 * Dagger MembersInjector that sets the presenter's three interactor fields (ranking, user and
 * game), each from its own Provider. injectMembers fills all three in that order and throws a
 * NullPointerException for a null target. Each static inject method sets one field alone, with no
 * null check. A value is requested from the provider on every call.
 */
package com.dalsaria.zenith.library.ui.ranking;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.RankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithRankingPresenter_MembersInjector implements MembersInjector<ZenithRankingPresenter> {
    private final Provider<RankingInteractor> rankingInteractorProvider;
    private final Provider<UserInteractor> userInteractorProvider;
    private final Provider<OnlineInteractor> gameInteractorProvider;

    /**
     * Each assert guards one provider, and only when the JVM runs with assertions enabled.
     */
    public ZenithRankingPresenter_MembersInjector(Provider<RankingInteractor> rankingInteractorProvider, Provider<UserInteractor> userInteractorProvider, Provider<OnlineInteractor> gameInteractorProvider) {
        assert rankingInteractorProvider != null;
        this.rankingInteractorProvider = rankingInteractorProvider;
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
        assert gameInteractorProvider != null;
        this.gameInteractorProvider = gameInteractorProvider;
    }

    public static MembersInjector<ZenithRankingPresenter> create(Provider<RankingInteractor> rankingInteractorProvider, Provider<UserInteractor> userInteractorProvider, Provider<OnlineInteractor> gameInteractorProvider) {
        return new ZenithRankingPresenter_MembersInjector(rankingInteractorProvider, userInteractorProvider, gameInteractorProvider);
    }

    /**
     * All three fields are set together. A presenter injected only partly through the static
     * methods could reach a load method while an interactor is still null.
     */
    @Override
    public void injectMembers(ZenithRankingPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.rankingInteractor = rankingInteractorProvider.get();
        instance.userInteractor = userInteractorProvider.get();
        instance.gameInteractor = gameInteractorProvider.get();
    }

    /**
     * Sets only the ranking interactor and leaves the other two fields as they are.
     */
    public static void injectRankingInteractor(ZenithRankingPresenter instance, Provider<RankingInteractor> rankingInteractorProvider) {
        instance.rankingInteractor = rankingInteractorProvider.get();
    }

    public static void injectUserInteractor(ZenithRankingPresenter instance, Provider<UserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }

    public static void injectGameInteractor(ZenithRankingPresenter instance, Provider<OnlineInteractor> gameInteractorProvider) {
        instance.gameInteractor = gameInteractorProvider.get();
    }
}
