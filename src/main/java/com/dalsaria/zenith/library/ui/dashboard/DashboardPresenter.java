/*
 * Drives the dashboard screen by loading the local and remote user, the main config, the monthly
 * ranking, game info, the team-mode flags and progress, and by polling barrage info. Each method
 * builds an RxJava chain and moves work between threads with an RxSchedulers transformer. It turns
 * entities into view models through the mapper singletons in this package and pushes the results
 * to a weakly held view. Every subscription is handed to addDisposable from EventPresenter, so
 * that base class owns their lifetime.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ResultComb;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.MainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.PreferenceInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.RankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatListObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithGameInfoVM;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.functions.Function;

public class DashboardPresenter extends EventPresenter implements DashboardContract.DashboardPresenter {
    /**
     * These fields are set after construction by DashboardPresenterMembersInjector, so they are
     * still null inside the constructor and can be used only once injection has run.
     */
    @Inject
    UserInteractor userInteractor;
    @Inject
    MainConfigInteractor configInteractor;
    @Inject
    RankingInteractor rankingInteractor;
    @Inject
    OnlineInteractor roomInteractor;
    @Inject
    PreferenceInteractor settingsInteractor;

    /**
     * A weak reference keeps the presenter from holding the view reachable; get() returns null
     * once the view has been collected.
     */
    private WeakReference<DashboardContract.DashboardView> viewRef;

    /**
     * The Presenter passed in must also implement DashboardContract.DashboardView, or the cast
     * throws ClassCastException; only the view arrives here, and the interactors come through
     * field injection.
     */
    @Inject
    public DashboardPresenter(Presenter view) {
        this.viewRef = new WeakReference<>((DashboardContract.DashboardView) view);
    }

    /**
     * Reads the locally stored user with the IO-to-main transformer and passes it to showUser;
     * onErrorCompat is not overridden, so errors get only what CompatObserver does by default.
     */
    @Override
    public void refreshUser() {
        userInteractor.getLocalUser()
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        DashboardPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        viewRef.get().showUser(user);
                    }
                });
    }

    /**
     * Fetches the remote user with the background-to-main transformer; a null user is skipped, and
     * any other user goes to updateUser rather than showUser.
     */
    @Override
    public void refreshNetwork() {
        userInteractor.getRemoteUser()
                .compose(RxSchedulers.backgroundToMain())
                .subscribe(new CompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        DashboardPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        if (user != null) {
                            viewRef.get().updateUser(user);
                        }
                    }
                });
    }

    /**
     * Each monthly ranking entry is mapped through RankingUserVmMapper, and toList then gathers
     * them, so the view gets a single list once the source completes; an empty ranking gives an
     * empty list.
     */
    @Override
    public void refreshNotice() {
        rankingInteractor.getMonthlyRanking()
                .map(RankingUserVmMapper.getInstance())
                .toList()
                .observeOn(RxSchedulers.ioToMain())
                .subscribe(new CompatListObserver<List<ZenithRankingUserVM>>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        DashboardPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<ZenithRankingUserVM> rankingUsers) {
                        viewRef.get().showRankingUsers(rankingUsers);
                    }
                });
    }

    /**
     * Game info is turned into a view model by GameInfoVmMapper, which keeps the server time from
     * the ResultComb.
     */
    @Override
    public void refreshAll() {
        roomInteractor.getGameInfo()
                .map(GameInfoVmMapper.getInstance())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CompatObserver<ResultComb<ZenithGameInfoVM>>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        DashboardPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ResultComb<ZenithGameInfoVM> gameInfoResultComb) {
                        viewRef.get().showGameInfo(gameInfoResultComb);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The inherited error handling runs first, and only then is the exception
                        // message passed to showGameInfoError.
                        super.onErrorCompat(e);
                        viewRef.get().showGameInfoError(e.getMessage());
                    }
                });
    }

    /**
     * Reads the connected flag and maps it to a Boolean, so 1 gives true and 0 or 2 give false;
     * the success path and the fallback both end in showTeamMode.
     */
    @Override
    public void refreshTeam() {
        userInteractor.getConnectedFlag()
                .map(ConnectedFlagMapper.getInstance())
                .compose(RxSchedulers.backgroundToMain())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        DashboardPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean flag) {
                        viewRef.get().showTeamMode(flag);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // fall back to the enabled flag when this one cannot be loaded
                        refreshEnabledFlag();
                    }
                });
    }

    /**
     * Uses the same integer-to-Boolean rule on the enabled flag; this method has no further
     * fallback, so if it fails too, showTeamMode is not called.
     */
    @Override
    public void refreshEnabledFlag() {
        userInteractor.getEnabledFlag()
                .map(EnabledFlagMapper.getInstance())
                .compose(RxSchedulers.backgroundToMain())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        DashboardPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean flag) {
                        viewRef.get().showTeamMode(flag);
                    }
                });
    }

    /**
     * Loads the main config on the background-to-main transformer and hands the result to
     * showMainConfig.
     */
    @Override
    public void loadData() {
        configInteractor.getMainConfig()
                .compose(RxSchedulers.backgroundToMain())
                .subscribe(new CompatObserver<ZenithMainConfig>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        DashboardPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithMainConfig mainConfig) {
                        viewRef.get().showMainConfig(mainConfig);
                    }
                });
    }

    /**
     * Returns the interactor's answer directly and synchronously on the caller's thread, with no
     * Rx chain involved.
     */
    @Override
    public boolean isFirstGuide() {
        return settingsInteractor.isReady();
    }

    /**
     * Writes false through the preference interactor synchronously on the caller's thread.
     */
    @Override
    public void onLoginRequest() {
        settingsInteractor.setBooleanValue(false);
    }

    /**
     * Shows the notice only for positive progress: 0.0 shows nothing, while 0.25 calls
     * showNotice(true); showNotice(false) is never called from here.
     */
    @Override
    public void onSwitchRequest() {
        userInteractor.getProgress()
                .compose(RxSchedulers.backgroundToMain())
                .subscribe(new CompatObserver<Float>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        DashboardPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Float progress) {
                        if (progress > 0.00f) {
                            viewRef.get().showNotice(true);
                        }
                    }
                });
    }

    /**
     * Subscribes to barrage info using the given interval, then starts a new poll after every item
     * and every error; each new poll adds one more disposable through addDisposable.
     */
    public void pollOnlineBarrage(final long pollingInterval) {
        roomInteractor.getBarrageInfo(pollingInterval)
                .compose(RxSchedulers.ioToMain())
                .map(new Function<ZenithOnlineBarrageInfo, ZenithOnlineBarrageInfo>() {
                    @Override
                    public ZenithOnlineBarrageInfo apply(ZenithOnlineBarrageInfo zenithOnlineBarrageInfo) throws Exception {
                        // Returns each item unchanged.
                        return zenithOnlineBarrageInfo;
                    }
                })
                .subscribe(new CompatObserver<ZenithOnlineBarrageInfo>() {
                    // Like the other calls in this presenter, this subscription is passed to
                    // addDisposable.
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        DashboardPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithOnlineBarrageInfo zenithOnlineBarrageInfo) {
                        // Follow-up polls always use 10_000, whatever interval started the chain:
                        // pollOnlineBarrage(5000) uses 5000 once, and every later call uses
                        // 10_000.
                        pollOnlineBarrage(10_000);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Because errors also start a new poll, polling keeps going after a failed
                        // request.
                        pollOnlineBarrage(10_000);
                    }
                });
    }
}
