/*
 * Loads the answer for one online question and hands it to the answer widget. loadAnswer asks the
 * injected interactor for the look-answer data and wraps each result in a
 * ZenithOnLineShowAnswerVM. The mapping sits after the RxSchedulers.io() transformer and the
 * delivery after RxSchedulers.main(). The widget is held through a weak reference. On failure the
 * presenter shows a message picked from the error's cause and posts event strings through
 * EventPresenter.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithQuestionOrAnswerNotMatchException;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.support.network.NetworkExceptionChecker;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm.ZenithOnLineShowAnswerVM;
import com.dalsaria.zenith.library.util.ResourceUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * 回答 实现类
 */
public class ShowAnswerPresenterImpl extends EventPresenter implements ShowAnswerContract.ShowAnswerPresenter {

    /**
     * Null until the members injector runs after construction, so loadAnswer must not be called
     * before then.
     */
    @Inject
    OnlineInteractor interactor;
    /**
     * Weak, so the presenter does not keep the widget alive. Every use calls get() and checks for
     * null.
     */
    private WeakReference<ShowAnswerWidget> viewRef;

    @Inject
    ShowAnswerPresenterImpl(Viewer view) {
        // The Viewer handed in must be a ShowAnswerWidget, otherwise the cast throws
        // ClassCastException.
        viewRef = new WeakReference<>((ShowAnswerWidget) view);
    }

    @Override
    public void loadAnswer(int qid) {
        interactor.getLookAnswer(qid).compose(RxSchedulers.io())
                .map((Function<ZenithOnLineQuestionLookAnswerComb, ZenithOnLineShowAnswerVM>)
                        ZenithOnLineShowAnswerVM::new)
                .compose(RxSchedulers.main())
                .subscribe(new CompatObserver<ZenithOnLineShowAnswerVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // The subscription is registered with the base presenter.
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithOnLineShowAnswerVM zenithOnLineShowAnswerVM) {
                        // The widget may already have been collected, in which case the answer is
                        // dropped.
                        ShowAnswerWidget view = viewRef.get();
                        if (view != null) {
                            view.showAnswer(zenithOnLineShowAnswerVM);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Base handling runs first, then the message is chosen by cause. With no
                        // cause, the exception's own message is shown. A network cause shows the
                        // network string and posts "answer_not_net_error". A question/answer
                        // mismatch shows its string and posts "answer_not_delay". Any other cause
                        // shows nothing.
                        super.onErrorCompat(e);
                        Throwable cause = e.getCause();
                        ShowAnswerWidget view = viewRef.get();
                        if (cause == null) {
                            if (view != null) {
                                view.showErrorMessage(e.getMessage());
                            }
                        } else {
                            if (NetworkExceptionChecker.isNetworkException(cause)) {
                                if (view != null) {
                                    view.showErrorMessage(ResourceUtils.getString(R.string.network_exception));
                                }
                                postEvent("answer_not_net_error");
                            } else if (cause instanceof ZenithQuestionOrAnswerNotMatchException) {
                                if (view != null) {
                                    view.showErrorMessage(ResourceUtils.getString(R.string.not_match_exception));
                                }
                                postEvent("answer_not_delay");
                            }
                        }
                        // Posted after every error, whichever branch ran above.
                        postEvent("answer_not");
                        Logger2.debug("yl", this.getClass().getName() + "--------------------" + e);
                    }
                });
    }
}
