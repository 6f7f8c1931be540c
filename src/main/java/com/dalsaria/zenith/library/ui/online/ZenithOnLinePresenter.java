/*
 * Loads the online game's timeline data and the local user for the online activity, and hands out
 * timeline entries as play time advances. loadGameInfo fetches the data, wraps it in a view model,
 * checks it, and then stores infoVm, the first timeline entry and the video start time. It then
 * drives the activity by game status and start countdown. getTimeLine and the getters read that
 * stored state, so they only give results after loadGameInfo has delivered. Each subscription's
 * Disposable goes to the base presenter through attachDisposable, and the activity is reached
 * through a weak reference.
 */
package com.dalsaria.zenith.library.ui.online;

import android.support.annotation.Nullable;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithException;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.util.CommonUtil;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtils;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;
import com.dalsaria.zenith.library.ui.online.vm.ZenithOnLineGeneralTimeLineInfoVM;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class ZenithOnLinePresenter extends EventPresenter implements ZenithOnLineContract.Presenter {
    /**
     * Filled by the members injector after construction, so it is still null while the constructor
     * runs.
     */
    @Inject
    com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor timeLineInteractor;
    /**
     * Set in loadGameInfo's onNextCompat. Its model's timeline list is the one getTimeLine removes
     * entries from.
     */
    ZenithOnLineGeneralTimeLineInfoVM infoVm;
    /**
     * Video start time from the game info, also given to the ZenithOnLineSession singleton as its
     * time offset. It stays null until a result arrives and also when the game has ended.
     */
    private Long videoStartTime;
    @Inject
    com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor userInteractor;
    /**
     * Held weakly so the presenter does not keep the activity reachable on its own.
     */
    private WeakReference<ZenithOnLineActivity> activityRef;
    private com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine timeLine;

    @Inject
    public ZenithOnLinePresenter(Presenter activity) {
        // The cast throws ClassCastException if the injected Presenter is not a
        // ZenithOnLineActivity.
        activityRef = new WeakReference<>((ZenithOnLineActivity) activity);
    }

    /**
     * 获取比赛时间轴信息并根据比赛状态更新界面
     */
    @Override
    public void loadGameInfo() {
        // The view model is built between the RxSchedulers.io() and RxSchedulers.main()
        // transformers, so the check in doOnNext and all of onNextCompat run after the main-thread
        // transformer.
        timeLineInteractor.getTimeLine()
                .compose(RxSchedulers.io())
                .map(new Function<ZenithOnLineTimeGeneralComb, ZenithOnLineGeneralTimeLineInfoVM>() {
                    @Override
                    public ZenithOnLineGeneralTimeLineInfoVM apply(ZenithOnLineTimeGeneralComb o) throws Exception {
                        return new ZenithOnLineGeneralTimeLineInfoVM(o);
                    }
                })
                .compose(RxSchedulers.main())
                .doOnNext(new Consumer<ZenithOnLineGeneralTimeLineInfoVM>() {
                    @Override
                    public void accept(ZenithOnLineGeneralTimeLineInfoVM onLineGeneralTimeLineInfoVM) throws Exception {
                        ZenithOnLineTimeGeneralComb model = onLineGeneralTimeLineInfoVM.getModel();
                        ZenithGameInfo gameInfo = model.getGameInfo();
                        // Throwing inside doOnNext turns the item into an error, which goes to
                        // onErrorCompat. So onNextCompat never sees missing game info, playing
                        // URL, video start time or server time, and it relies on that when it
                        // dereferences them.
                        if (gameInfo == null
                                || CommonUtil.isBlank(model.getPlayingUrl())
                                || gameInfo.getVideoStartTime() == null
                                || model.getNowTime() == null) {
                            throw new ZenithException("ZenithOnLineTimeGeneralComb has null info!");
                        }
                    }
                })
                .subscribe(new CompatObserver<ZenithOnLineGeneralTimeLineInfoVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        ZenithOnLinePresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException error) {
                        super.onErrorCompat(error);
                        // After the base error handling, the activity gets the error message, for
                        // example the message thrown above when a field is missing.
                        activityRef.get().onTimeLineError(error.getMessage());
                    }

                    @Override
                    public void onNextCompat(ZenithOnLineGeneralTimeLineInfoVM vm) {
                        // The view model is stored before the status branches, so getTimeLine and
                        // getInfoVm work even when the game has ended.
                        infoVm = vm;
                        List<ZenithOnLineTimeLine> onLineTimeLineList = vm.getModel().getOnLineTimeLineList();
                        // Keeps the first timeline entry before getTimeLine starts removing
                        // entries from this same list. getFirstTimeLine returns this entry.
                        timeLine = CollectionUtils.get(onLineTimeLineList, 0);

                        ZenithOnLineTimeGeneralComb model = vm.getModel();
                        ZenithGameInfo gameInfo = model.getGameInfo();
                        // Status 2 is handled as the game having ended: the activity shows a toast
                        // and finishes. No offset or countdown is set, so videoStartTime stays
                        // null.
                        if (gameInfo.getGameStatus() == 2) {
                            activityRef.get().showToast("比赛已经结束啦!");
                            activityRef.get().finish();
                        } else {
                            ZenithUserGameStatus userGameStatus = model.getUserGameStatus();
                            if (userGameStatus != null) {
                                // A user whose converted status is WATCHING triggers onRewardClick
                                // before the countdown is handled.
                                ZenithUserStatus status = ZenithUserStatus.convert(userGameStatus.getUserStatus());
                                if (status == ZenithUserStatus.WATCHING) {
                                    activityRef.get().onRewardClick();
                                }
                            }
                            videoStartTime = gameInfo.getVideoStartTime();
                            // The session singleton is shared, so this offset is visible to other
                            // code that reads ZenithOnLineSession.
                            ZenithOnLineSession.getInstance().setTimeOffset(videoStartTime);

                            Long now = model.getNowTime();
                            // Both values are in milliseconds. Example: a start time of 100000 and
                            // a server time of 94500 give 5500, so the activity shows a 5 second
                            // countdown because integer division drops the remainder. A gap of
                            // 2000 ms or less, including a start already in the past, skips the
                            // countdown and calls onFirstGuideConsumed instead.
                            long countDown = gameInfo.getGameStartTime() - now;
                            if (countDown <= 2000) {
                                activityRef.get().onFirstGuideConsumed();
                            } else {
                                activityRef.get().showGameCountdown(countDown / 1000, gameInfo);
                            }
                        }
                    }
                });
    }

    /**
     * 获取本地用户信息
     */
    @Override
    public void loadUser() {
        // Passes whatever user getLocalUser emits straight to the activity. requestUserUpdate
        // differs only by skipping null users and calling onUserUpdated. Neither overrides
        // onErrorCompat, so errors get CompatObserver's default handling.
        userInteractor.getLocalUser()
                .compose(RxSchedulers.main())
                .subscribe(new CompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        ZenithOnLinePresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser zenithUserInfoEntity) {
                        activityRef.get().onUserLoaded(zenithUserInfoEntity);
                    }
                });
    }

    /**
     * 获取本地用户信息, 用户存在时通知界面
     */
    @Override
    public void requestUserUpdate() {
        userInteractor.getLocalUser()
                .compose(RxSchedulers.main())
                .subscribe(new CompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        ZenithOnLinePresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser zenithUserInfoEntity) {
                        if (zenithUserInfoEntity != null) {
                            activityRef.get().onUserUpdated(zenithUserInfoEntity);
                        }
                    }
                });
    }

    /**
     * 获取当前时间现在应该处于的时间轴, 已经过去的时间轴会被移除
     */
    @Override
    public ZenithOnLineTimeLine getTimeLine(long currentTime) {
        // Consumes, in list order, every entry whose start time has been reached, and returns the
        // last one consumed, or null if none. It stops at the first future entry, so the list must
        // be sorted by start time. Entries with a null start are dropped. Example: starts 10, 20
        // and 30 with currentTime 25 remove 10 and 20, return 20 and leave 30. The list belongs to
        // infoVm, so an entry is never returned twice. loadGameInfo must have delivered a
        // result first.
        ZenithOnLineTimeLine matched = null;
        List<ZenithOnLineTimeLine> timeLineList = infoVm.getModel().getOnLineTimeLineList();
        Iterator<ZenithOnLineTimeLine> iterator = timeLineList.iterator();
        while (iterator.hasNext()) {
            ZenithOnLineTimeLine item = iterator.next();
            Long timeRequestStart = item.getTimeRequestStart();
            if (timeRequestStart == null) {
                iterator.remove();
            } else {
                if (currentTime < timeRequestStart) {
                    break;
                } else {
                    iterator.remove();
                    matched = item;
                }
            }
        }
        return matched;
    }

    /**
     * Lets the anonymous observers register their subscriptions with the base presenter's
     * addDisposable.
     */
    void attachDisposable(Disposable disposable) {
        addDisposable(disposable);
    }

    /**
     * Null until loadGameInfo has delivered a result that passed the check.
     */
    @Nullable
    public ZenithOnLineGeneralTimeLineInfoVM getInfoVm() {
        return infoVm;
    }

    /**
     * The entry taken from index 0 when the result arrived. It stays available after getTimeLine
     * removes that entry from the list.
     */
    @Nullable
    public ZenithOnLineTimeLine getFirstTimeLine() {
        return timeLine;
    }

    /**
     * Null before a result arrives and after an ended-game result.
     */
    public Long getVideoStartTime() {

        return videoStartTime;
    }
}
