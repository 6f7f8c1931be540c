/*
 * Feeds the beginner quiz screen from two interactors. It loads the user and the quiz, finds the
 * next unfinished question, and reads two boolean flags, each through an RxJava chain that returns
 * to the main thread before calling the view. Every subscription is handed to addDisposable, and
 * each result is passed straight to one view callback.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.NewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtils;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieQuestionVM;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieVM;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class ZenithNewbiePresenter extends EventPresenter implements NewbieContract.NewbiePresenter {

    /**
     * Weak, so the presenter itself does not keep the view reachable; it is fetched again in each
     * callback.
     */
    private WeakReference<NewbieContract.NewbieView> viewRef;
    @Inject
    NewbieInteractor interactor;
    @Inject
    UserInteractor userInteractor;

    /**
     * The constructor runs before field injection, so interactor and userInteractor are still null
     * here; the given Presenter must also implement NewbieView, or the cast throws
     * ClassCastException.
     */
    @Inject
    public ZenithNewbiePresenter(Presenter view) {
        viewRef = new WeakReference<>((NewbieContract.NewbieView) view);
    }

    @Override
    public void loadNewbieData() {
        // The chain runs from the network response to a random question subset, then adds the
        // question view models in place, then delivers on the main thread.
        interactor.getNewbieInfo()
                .map(ResponseToNewbieVmFunction.getInstance())
                .doOnNext(NewbieVmQuestionsBuilder.getInstance())
                .compose(RxSchedulers.observableIoToMain())
                .subscribe(new CompatObserver<ZenithNewbieVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithNewbieVM newbieVM) {
                        // An empty question list is never forwarded: the view is told that no
                        // question is left, and with no data to summarise it finishes.
                        if (!CollectionUtils.isEmpty(newbieVM.getZenithNewbieQuestionVMS())) {
                            viewRef.get().showNewbieVm(newbieVM);
                        } else {
                            viewRef.get().onQuestionResult(null);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // No data arrived: as with an empty list, the view has nothing to show.
                        viewRef.get().onQuestionResult(null);
                    }
                });
    }

    @Override
    public void loadUser() {
        // Read from the local database on the db scheduler; no error handler is overridden, so the
        // view gets no callback on failure.
        userInteractor.getLocalUser()
                .compose(RxSchedulers.observableDbToMain())
                .subscribe(new CompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser zenithUser) {
                        viewRef.get().showUser(zenithUser);
                    }
                });
    }

    @Override
    public void loadQuestions(List<ZenithNewbieQuestionVM> questionVMS) {
        // questionVMS must be non-null, since RxJava 2's just rejects null.
        Observable.just(questionVMS)
                .compose(RxSchedulers.observableOnWorker())
                .map(UnansweredQuestionFinder.getInstance())
                .compose(RxSchedulers.observableIoToMain())
                .subscribe(new CompatObserver<ZenithNewbieQuestionVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithNewbieQuestionVM ZenithNewbieQuestionVM) {
                        viewRef.get().onQuestionResult(ZenithNewbieQuestionVM);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Any failure in the lookup, the null case included, leads the view to its
                        // summary.
                        viewRef.get().onQuestionResult(null);
                    }
                });
    }

    @Override
    public void checkInputLocked() {
        // The first-login flag is passed on as the input lock: true makes the activity skip its
        // tutorial.
        interactor.isFirstLogin()
                .compose(RxSchedulers.observableIoToMain())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        viewRef.get().onInputLockChanged(aBoolean);
                    }
                });
    }

    @Override
    public void checkRewardState() {
        // Requested by the activity once its tutorial reaches step 4.
        interactor.isNewbieGuideShown()
                .compose(RxSchedulers.observableIoToMain())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        viewRef.get().onRewardChecked(aBoolean);
                    }
                });
    }

    /**
     * Binds through the base class's attachTo; the activity calls it right after injection.
     */
    public void attachView(com.dalsaria.mvparchitecture.presenter.Presenter view) {
        attachTo(view);
    }
}
