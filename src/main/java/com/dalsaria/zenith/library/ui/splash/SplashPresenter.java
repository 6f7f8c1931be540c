package com.dalsaria.zenith.library.ui.splash;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.GuideVideoInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.PreferenceInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.ui.base.presenter.DisposableManager;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

/**
 * Splash: the saved splash background (/v1/baseconfig/ through MainConfigInteractor), then on the
 * first launch the guide video (/v1/boot/), then the dashboard.
 */
public class SplashPresenter extends DisposableManager {

    public interface SplashView {
        void showSplashBackground(String path);

        void showGuideVideo(ZenithGuideVideoEntity guideVideo);

        void onSplashFinished();
    }

    @Inject
    GuideVideoInteractor guideVideoInteractor;
    @Inject
    PreferenceInteractor preferenceInteractor;
    @Inject
    UserInteractor userInteractor;

    private final WeakReference<SplashView> viewRef;

    @Inject
    public SplashPresenter(Presenter view) {
        this.viewRef = new WeakReference<>((SplashView) view);
    }

    public void loadSplash() {
        preferenceInteractor.observeValue()
                .compose(RxSchedulers.ioToMain())
                .subscribe(new SplashObserver<String>() {
                    @Override
                    public void onNextCompat(String path) {
                        SplashView view = viewRef.get();
                        if (view != null) {
                            view.showSplashBackground(path);
                        }
                    }
                });
        // Reading the first-launch flag clears it, so the guide video plays once.
        if (!preferenceInteractor.getBooleanValue()) {
            finish();
            return;
        }
        guideVideoInteractor.getGuideVideo()
                .compose(RxSchedulers.ioToMain())
                .subscribe(new SplashObserver<ZenithGuideVideoEntity>() {
                    @Override
                    public void onNextCompat(ZenithGuideVideoEntity guideVideo) {
                        SplashView view = viewRef.get();
                        if (view != null) {
                            view.showGuideVideo(guideVideo);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        finish();
                    }
                });
    }

    private void finish() {
        SplashView view = viewRef.get();
        if (view != null) {
            view.onSplashFinished();
        }
    }

    private abstract class SplashObserver<T> extends CompatObserver<T> {
        @Override
        public void onSubscribeCompat(Disposable d) {
            addDisposable(d);
        }
    }
}
