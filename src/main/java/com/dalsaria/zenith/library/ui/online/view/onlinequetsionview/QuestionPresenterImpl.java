/*
 * Presenter for the online question screen: loadQuestion fetches a question by game id, maps it to
 * ZenithOnLineQuestionVM and hands it to the weakly held view. submitAnswer and requestLogin send
 * data through the same injected OnlineInteractor. Each subscription is passed to addDisposable on
 * the EventPresenter base, and loadQuestion reports failures as view messages and posted events.
 * QuestionPresenterMembersInjector sets the interactor after the constructor runs, so no method
 * here can be called before injection completes.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithQuestionOrAnswerNotMatchException;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;
import com.dalsaria.zenith.library.provider.support.util.NetworkExceptionChecker;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm.ZenithOnLineDoAnswerVM;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm.ZenithOnLineQuestionVM;
import com.dalsaria.zenith.library.util.ResourceUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class QuestionPresenterImpl extends EventPresenter implements QuestionContract.QuestionPresenter {
    @Inject
    OnlineInteractor interactor;

    /**
     * Held weakly so the presenter does not keep the view from being collected.
     */
    private WeakReference<OnLineQuestionView> viewRef;

    @Inject
    QuestionPresenterImpl(Viewer viewer) {
        // A viewer that is not an OnLineQuestionView throws ClassCastException here.
        viewRef = new WeakReference<>((OnLineQuestionView) viewer);
    }

    @Override
    public void loadQuestion(int gameId) {
        // The raw result passes through RxSchedulers.io(), is mapped to a view model by
        // QuestionVMMapper, then passes through RxSchedulers.mainThread() before the observer
        // touches the view.
        interactor.getQuestionInfo(gameId)
                .compose(RxSchedulers.io())
                .map(QuestionVMMapper.getInstance())
                .compose(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<ZenithOnLineQuestionVM>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        QuestionPresenterImpl.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNext(ZenithOnLineQuestionVM vm) {
                        viewRef.get().showQuestion(vm);
                    }

                    // Error handling picks a message by the wrapped cause: no cause shows the
                    // wrapper's own message; a network error and a question/answer mismatch each
                    // show a string resource and post their own event; any other cause shows
                    // nothing.
                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            viewRef.get().showMessage(e.getMessage());
                        } else if (NetworkExceptionChecker.isNetworkError(cause)) {
                            viewRef.get().showMessage(ResourceUtils.getString(R.string.network_exception));
                            QuestionPresenterImpl.this.postEvent("question_not_net_error");
                        } else if (cause instanceof ZenithQuestionOrAnswerNotMatchException) {
                            viewRef.get().showMessage(ResourceUtils.getString(R.string.not_match_exception));
                            QuestionPresenterImpl.this.postEvent("question_not_delay");
                        }
                        // Posted for every error after any specific event, so a network failure
                        // posts question_not_net_error and then question_not.
                        QuestionPresenterImpl.this.postEvent("question_not");
                        Logger2.debug("yl", getClass().getName() + "--------------------" + e);
                    }
                });
    }

    @Override
    public void submitAnswer(int index, String answerContent) {
        interactor.submitAnswer(index, answerContent)
                .compose(RxSchedulers.io())
                .map(DoAnswerVMMapper.getInstance()).compose(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<ZenithOnLineDoAnswerVM>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        QuestionPresenterImpl.this.addDisposable(disposable);
                    }

                    // The answer result is ignored; only a failure reaches the view, as a fixed
                    // message.
                    @Override
                    public void onNext(ZenithOnLineDoAnswerVM vm) {}

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        viewRef.get().showMessage("提交失败");
                    }
                });
    }

    @Override
    public void requestLogin(String reason) {
        // No scheduler transformers are applied, so the work runs wherever the interactor's stream
        // runs, and errors go to CompatObserver's own onError.
        interactor.sendComment(reason)
                .subscribe(new CompatObserver<Void>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        QuestionPresenterImpl.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Void aVoid) {}
                });
    }
}
