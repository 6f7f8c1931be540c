/*
 * Drives a red-packet match screen by building one RxJava chain per request method. Each chain
 * pulls data from an interactor, or from a list the caller passes in, and reshapes it into view
 * models. It then switches to the main thread through RxSchedulers.main() and calls the matching
 * callback on the view held in viewRef. Every subscription passes its Disposable to addDisposable,
 * which comes from EventPresenter. The two interactor fields are set by member injection after the
 * constructor runs, so they are null inside the constructor and must be set before any request
 * method is called.
 */
package com.dalsaria.zenith.library.ui.match.redpacket;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.redpacket.RedpacketGeneralInfoComb;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.RedpacketInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketMember;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketQuestion;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.redpacket.ZenithRedPacketMemberResult;
import com.dalsaria.zenith.library.provider.dal.net.http.response.match.ZenithRedpacketResultResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.support.bus.EventBus;
import com.dalsaria.zenith.library.provider.util.collection.CollectionSearch;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedMatchingInfoVM;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketMemberVM;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketQuestionVM;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RedpacketMatchPresenter extends EventPresenter implements RedpacketContract.Presenter {

    /**
     * Source of the combined match info, the per-round results and the member lists.
     */
    @Inject
    RedpacketInteractor      redpacketInteractor;
    /**
     * Reads the locally stored user and saves the updated user that arrives with a red-packet
     * result.
     */
    @Inject
    UserInteractor           userInteractor;
    /**
     * Weak, so the presenter alone does not keep the view reachable; every callback dereferences
     * it on the main thread.
     */
    private WeakReference<RedpacketContract.View2> viewRef;

    /**
     * The injected Viewer is cast to View2 here, so a Viewer that does not implement View2 fails
     * construction with ClassCastException.
     */
    @Inject
    public RedpacketMatchPresenter(Viewer view) {
        this.viewRef = new WeakReference<>((RedpacketContract.View2) view);
    }

    @Override
    public void requestMatchingInfo() {
        // The view-model building runs on the io scheduler and delivery runs on main; a failure
        // anywhere reaches onRequestMatchingInfoFailed with the exception message.
        redpacketInteractor.getRedpacketComb()
                .compose(RxSchedulers.io())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        RedpacketGeneralInfoComb redpacketGeneralInfoComb = (RedpacketGeneralInfoComb) o;

                        ZenithRedMatchingInfoVM infoVM = new ZenithRedMatchingInfoVM(redpacketGeneralInfoComb);

                        List<ZenithRedpacketQuestion> questions = redpacketGeneralInfoComb.getQuestionList();
                        List<ZenithRedpacketQuestionVM> questionVMS = new ArrayList<>();
                        // The list is attached before it is filled, so the info VM sees the
                        // questions added by the loop below through the same list instance.
                        infoVM.setQuestionVMS(questionVMS);
                        // A null question list makes size() throw inside map, which ends the chain
                        // in onErrorCompat.
                        int questNum = questions.size();
                        for (int i = 0; i < questNum; i++) {
                            ZenithRedpacketQuestionVM questionVM = new ZenithRedpacketQuestionVM(questions.get(i));
                            // Each VM gets its position and the total count: three questions give
                            // indexes 0, 1 and 2, each with questionNum 3.
                            questionVM.setQuestionIndex(i);
                            questionVM.setQuestionNum(questNum);
                            questionVMS.add(questionVM);
                        }
                        return infoVM;
                    }
                })
                .compose(RxSchedulers.main())
                .subscribe(new CompatObserver<ZenithRedMatchingInfoVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        RedpacketMatchPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithRedMatchingInfoVM zenithRedMatchingInfoVM) {
                        if (zenithRedMatchingInfoVM != null) {
                            viewRef.get().onRequestMatchingInfo(zenithRedMatchingInfoVM);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewRef.get().onRequestMatchingInfoFailed(e.getMessage());
                    }
                });
    }

    /**
     * The interactor takes rid before room_id, the reverse of this method's parameter order. No
     * onErrorCompat override is given, so errors get only CompatObserver's own handling and the
     * view receives no callback.
     */
    @Override
    public void requestRedpacketResult(String room_id, String rid, long star_level) {
        redpacketInteractor
                .requestRedpacketResult(rid, room_id, star_level)
                .doOnNext(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleRedpacketResult((ZenithRedpacketResultResponse) o);
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return ((ZenithRedpacketResultResponse) o).getResult();
                    }
                })
                .compose(RxSchedulers.main())
                .subscribe(new CompatObserver<List<ZenithRedPacketMemberResult>>() {
                    @Override
                    public void onNextCompat(List<ZenithRedPacketMemberResult> list) {
                        viewRef.get().onRequestRedpacketResult(list);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        RedpacketMatchPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Saves the user from a result response and posts ZenithUpdateUserInfoEvent; when the response
     * has no user, nothing is saved or posted.
     */
    void handleRedpacketResult(final ZenithRedpacketResultResponse result) throws Exception {
        ZenithUser zenithUser = result.getZenithUser();
        if (zenithUser != null && zenithUser.getHpUpTime() != null && result.getNowTime() != null) {
            // Shift the server's HP update time onto the local clock
            long systemTime = System.currentTimeMillis();
            // Example: server now 10,000 and HP update 9,000 give diff 1,000; with a local clock
            // of 50,000 the new hpTime is 49,000, so the elapsed time is kept and the
            // server-device clock offset is dropped. When either time is missing, hpTime is left
            // unchanged but the user is still saved.
            long diff = result.getNowTime() - zenithUser.getHpUpTime();

            Long newHpTime = systemTime - diff;
            zenithUser.setHpTime(newHpTime);
        }

        if (zenithUser != null) {
            userInteractor.updateUser(zenithUser);
            EventBus.getInstance()
                    .post(new ZenithUpdateUserInfoEvent());
        }
    }

    /**
     * A null list returns at once with no view callback; otherwise the search runs on io and the
     * answer is delivered on main.
     */
    @Override
    public void requestCurrentQuestion(List<ZenithRedpacketQuestionVM> questionVMList) {
        if (questionVMList != null) {
            Observable.just((Object) questionVMList)
                    .compose(RxSchedulers.io())
                    .map(new Function() {
                        @Override
                        public Object apply(Object o) throws Exception {
                            List<ZenithRedpacketQuestionVM> vmList = (List<ZenithRedpacketQuestionVM>) o;
                            // First question whose question or answer has not been shown yet
                            return CollectionSearch.findFirst(false, vmList, new CollectionSearch.Matcher<Boolean, ZenithRedpacketQuestionVM>() {
                                @Override
                                public boolean matches(Boolean key, ZenithRedpacketQuestionVM item) {
                                    return !item.isShowedQuestion() || !item.isShowedAnswer();
                                }
                            });
                        }
                    })
                    .compose(RxSchedulers.main())
                    .subscribe(new CompatObserver<ZenithRedpacketQuestionVM>() {
                        @Override
                        public void onNextCompat(ZenithRedpacketQuestionVM zenithRedpacketQuestionVM) {
                            viewRef.get().onRequestCurrentQuestion(zenithRedpacketQuestionVM);
                        }

                        @Override
                        public void onSubscribeCompat(Disposable d) {
                            RedpacketMatchPresenter.this.addDisposable(d);
                        }

                        @Override
                        public void onErrorCompat(RxCompatException e) {
                            super.onErrorCompat(e);
                            viewRef.get().onRequestCurrentQuestion((ZenithRedpacketQuestionVM) null);
                        }
                    });
        }
    }

    /**
     * As with results, rid and room_id are swapped when passed to the interactor. Each member
     * becomes its own VM, and toList gathers them once the interactor's stream completes; an empty
     * member list arrives as an empty list.
     */
    @Override
    public void requestRedpacketMembers(String room_id, String rid, long star_level) {
        redpacketInteractor
                .requestRedpacketMembers(rid, room_id, star_level)

                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return Observable.fromIterable((List<ZenithRedpacketMember>) o);
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return new ZenithRedpacketMemberVM((ZenithRedpacketMember) o);
                    }
                })
                .toList()
                .toObservable()
                .compose(RxSchedulers.main())
                .subscribe(new CompatObserver<List<ZenithRedpacketMemberVM>>() {
                    @Override
                    public void onNextCompat(List<ZenithRedpacketMemberVM> zenithRedpacketMemberVMS) {
                        viewRef.get().onRequestRedpacketMembers(zenithRedpacketMemberVMS);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        RedpacketMatchPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * The user is passed to the view as loaded, with no reshaping and no error callback to the
     * view.
     */
    @Override
    public void requestLocalUser() {
        userInteractor.getLocalUser()
                .compose(RxSchedulers.main())
                .subscribe(new CompatObserver<ZenithUser>() {
                    @Override
                    public void onNextCompat(ZenithUser zenithUser) {
                        viewRef.get().onRequestLocalUser(zenithUser);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        RedpacketMatchPresenter.this.addDisposable(d);
                    }
                });
    }

}
