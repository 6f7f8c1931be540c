/*
 * Loads ranking, user and game data from injected interactors and pushes the results to the view.
 * Each load subscribes to its interactor and, for rankings, maps items to view models tagged 1, 2
 * or 3 for day, week and month. It moves delivery to the main thread and hands the subscription to
 * addDisposable. The view is held through a WeakReference, and the interactor fields are set only
 * after construction, so load methods must run after injection finishes.
 */
package com.dalsaria.zenith.library.ui.ranking;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ResultComb;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.RankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatListObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class ZenithRankingPresenter extends EventPresenter implements ZenithRankingContract.Presenter {

    /**
     * Weak, so the presenter does not by itself keep the activity reachable. get() returns null
     * once the view has been collected.
     */
    private WeakReference<ZenithRankingContract.View2> viewRef;
    @Inject
    RankingInteractor rankingInteractor;
    @Inject
    UserInteractor userInteractor;
    @Inject
    OnlineInteractor gameInteractor;

    /**
     * The argument is typed as the framework Presenter but must also implement View2, or the cast
     * throws a ClassCastException. The interactor fields are still null at this point.
     */
    @Inject
    ZenithRankingPresenter(com.dalsaria.mvparchitecture.presenter.Presenter view) {
        this.viewRef = new WeakReference<ZenithRankingContract.View2>((ZenithRankingContract.View2) view);
    }

    @Override
    public void loadDayRanking() {
        // Each daily item becomes a view model tagged 1. toList then emits a single list, which is
        // empty when the source yields no items.
        rankingInteractor.getDailyRanking()
                .map(ZenithRankingRank1Mapper.getInstance())
                .toList()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatListObserver<List<ZenithRankingUserVM>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Hands the subscription to the base class's addDisposable so it is
                        // tracked along with this presenter's other subscriptions.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<ZenithRankingUserVM> vms) {
                        viewRef.get().setDayRankingList(vms);
                    }
                });
    }

    @Override
    public void loadWeekRanking() {
        // Weekly source, tagged 2, with the same pipeline shape as loadDayRanking.
        rankingInteractor.getWeeklyRanking()
                .map(ZenithRankingRank2Mapper.getInstance())
                .toList()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatListObserver<List<ZenithRankingUserVM>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<ZenithRankingUserVM> vms) {
                        viewRef.get().setWeekRankingList(vms);
                    }
                });
    }

    @Override
    public void loadMonthRanking() {
        // The month list comes from getRanking, and its items are tagged 3.
        rankingInteractor.getRanking()
                .map(ZenithRankingRank3Mapper.getInstance())
                .toList()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatListObserver<List<ZenithRankingUserVM>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<ZenithRankingUserVM> vms) {
                        viewRef.get().setMonthRankingList(vms);
                    }
                });
    }

    @Override
    public void loadCurrentUser() {
        // Uses compose with RxSchedulers.mainThread() instead of observeOn. The delivered user
        // replaces the view's cached current user.
        userInteractor
                .getLocalUser()
                .compose(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ZenithUser zenithUser) {
                        viewRef.get().setCurrentUser(zenithUser);
                    }
                });
    }

    @Override
    public void loadGameInfo() {
        // The whole ResultComb is forwarded, and the view unwraps it.
        gameInteractor
                .getGameInfo()
                .compose(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<ResultComb<ZenithGameInfo>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ResultComb<ZenithGameInfo> zenithGameInfoCompatModel) {
                        viewRef.get().setGameInfo(zenithGameInfoCompatModel);
                    }
                });
    }
}
