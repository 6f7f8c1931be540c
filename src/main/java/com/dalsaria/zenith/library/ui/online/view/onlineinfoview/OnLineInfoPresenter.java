/*
 * Fetches online screen data through the injected interactors, reshapes it into view models and
 * pushes it to a view held by weak reference. Each load method builds an Rx chain scheduled with
 * RxSchedulers.ioThread, registers its subscription through addDisposable and calls a show method
 * on the view on success. Barrage loading forms a loop with the view: showBarrageInfo calls
 * loadBarrages again with the returned next time, and a failed request issues a new one itself.
 * Team member responses are sorted, turned into a TeamMemberPage, reported as a count and then
 * reduced to the member list.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnlineBarrageItem;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamMember;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtils;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.TeamMemberPage;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class OnLineInfoPresenter extends EventPresenter implements OnLineInfoContract.ContractPresenter {

    public List<ZenithOnlineTeamMemberVM> teamMembers;
    @Inject
    OnlineInteractor barrageInteractor;
    @Inject
    UserInteractor userInteractor;
    /**
     * A weak reference lets the view be collected while requests are still running; callbacks read
     * it with get().
     */
    private WeakReference<ZenithOnLineInfoView> viewRef;

    @Inject
    public OnLineInfoPresenter(Presenter contractView) {
        // Casts the injected Presenter to ZenithOnLineInfoView, so passing any other type throws
        // ClassCastException here.
        viewRef = new WeakReference<>((ZenithOnLineInfoView) contractView);
    }

    @Override
    public void loadBarrages(long nextTime) {
        // OnlineBarrageMapper fills the info's barrage view model list before the result reaches
        // the view. nextTime goes straight to the interactor, and the view passes 0 for the first
        // request.
        barrageInteractor.getBarrageInfo(nextTime)
                .map(OnlineBarrageMapper.getInstance())
                .compose(RxSchedulers.ioThread())
                .subscribe(new CompatObserver<ZenithOnlineBarrageInfo>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Each load in this class hands its subscription to the base presenter's
                        // addDisposable in the same way.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ZenithOnlineBarrageInfo response) {
                        viewRef.get().showBarrageInfo(response);
                    }

                    @Override
                    public void onFailure(RxCompatException e) {
                        // After the base failure handling, a new request is made with a fixed
                        // 10000 rather than the nextTime that failed, so the barrage loop keeps
                        // running after an error.
                        super.onFailure(e);
                        // 失败后重新拉取弹幕
                        loadBarrages(10000);
                    }
                });


    }

    @Override
    public void loadTeamMembers(long timestamp) {
        // The conversion map runs before the scheduler compose. doOnNext then reports the count,
        // and a second map keeps only the member list for the observer.
        barrageInteractor.getTeamInfo(timestamp).map(new io.reactivex.functions.Function<ZenithOnlineTeamResponse, TeamMemberPage>() {
            @Override
            public TeamMemberPage apply(ZenithOnlineTeamResponse response) throws Exception {
                List<ZenithOnlineTeamMember> remote = response.getTeamMembers();
                // A null member list becomes an empty one, giving a page with index 0 and no
                // members.
                if (remote == null) {
                    remote = Collections.emptyList();
                }
                // Sorting uses the natural ordering of ZenithOnlineTeamMember, so view models are
                // built in that order.
                Collections.sort(remote);
                List<ZenithOnlineTeamMemberVM> list = new ArrayList<>();
                TeamMemberPage page = new TeamMemberPage();
                // The page index is set to the member count: 4 members give index 4, which the
                // view shows as "(4)".
                page.setPageIndex(remote.size());
                page.setTimestamp(response.getNowTime());
                page.setMembers(list);
                // TeamResultBuilder.addTeamMember receives both the page and the same list already
                // set as the page's members.
                CollectionUtils.forEach(remote, member -> TeamResultBuilder.addTeamMember(page, list, member));
                return page;
            }
        }).compose(RxSchedulers.ioThread())
                .doOnNext(this::dispatchTeamCount)
                .map(TeamMemberPage::getMembers)
                .subscribe(new CompatObserver<List<ZenithOnlineTeamMemberVM>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<ZenithOnlineTeamMemberVM> models) {
                        // A null member list is dropped without calling the view.
                        if (models != null) {
                            viewRef.get().showTeamMemberList(models);
                        }
                    }
                });
    }

    /**
     * Adds one barrage item to the list as a view model of type 1.
     */
    static void addBarrageToList(ArrayList<ZenithOnlineBarrageVM> list, OnlineBarrageItem item) {
        ZenithOnlineBarrageVM vm = new ZenithOnlineBarrageVM(item);
        // Type 1 marks barrages mapped from a fetched ZenithOnlineBarrageInfo, while barrages the
        // view builds from the user's own comments use type 2.
        vm.setType(1);
        list.add(vm);
    }

    /**
     * Passes the page's size, index and timestamp to showTeamCount, and skips the call when the
     * view has already been collected.
     */
    void dispatchTeamCount(TeamMemberPage page) throws Exception {
        ZenithOnLineInfoView view = viewRef.get();
        if (view != null) {
            view.showTeamCount(page.getPageSize(), page.getPageIndex(), page.getTimestamp());
        }
    }

    @Override
    public void loadTeamInfo(boolean teamFrees) {
        // The response reaches the view only through the doOnNext step, which passes its now time
        // to showNowTime.
        barrageInteractor.getSelfTeam().compose(RxSchedulers.ioThread())
                .doOnNext(this::syncNowTime)
                .subscribe(new CompatObserver<ZenithOnlineTeamResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ZenithOnlineTeamResponse response) {

                    }
                });
    }

    void syncNowTime(ZenithOnlineTeamResponse response) throws Exception {
        viewRef.get().showNowTime(response.getNowTime());
    }

    @Override
    public void loadUser() {
        userInteractor.getLocalUser().compose(RxSchedulers.ioThread()).subscribe(new CompatObserver<ZenithUser>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ZenithUser zenithUser) {
                // A null local user leaves the view's revive card text unchanged.
                if (zenithUser != null) {
                    viewRef.get().showUser(zenithUser);
                }
            }
        });
    }

    @Override
    public void loadSelfComments() {
        // The comment list is passed on without a null or empty check.
        barrageInteractor.getSelfComments().compose(RxSchedulers.ioThread()).subscribe(new CompatObserver<List<ZenithOnlineSelfComment>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<ZenithOnlineSelfComment> response) {
                viewRef.get().showSelfComments(response);
            }
        });
    }
}
