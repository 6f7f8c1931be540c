/*
 * A DisposableManager that reports analytics events. When the application is not in debug mode,
 * postEvent sends the event id to the app server through the user component's analytics interactor
 * and also posts it through the EventTracker singleton. In debug mode it only logs the id. The
 * server request's subscription is registered with the manager, so disposeAll can cancel a request
 * that is still in flight.
 */
package com.dalsaria.zenith.library.ui.base.presenter;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.service.AppContext;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.util.analytics.EventTracker;

import io.reactivex.disposables.Disposable;

public class EventPresenter extends DisposableManager {
    private static final String TAG = EventPresenter.class.getSimpleName();

    private String pageName;

    /**
     * Names the page this presenter's events come from.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void reportEvent(String eventId) {
        postEvent(eventId);
    }

    public boolean isLoggedIn() {
        // Reads login state from the AppContext singleton on every call; nothing is cached.
        return AppContext.getInstance().isLoggedIn();
    }

    public void postEvent(String eventId) {
        if (!ZenithApplication.instance.isDebug()) {
            // The server request runs asynchronously on an IO-to-main Rx chain, so its completion
            // is not ordered relative to the tracker post that follows.
            requestLogin(eventId);
            EventTracker.getInstance().setEventId(eventId).post();
        } else {
            Logger2.info(TAG, "postEvent eventId: " + eventId);
        }
    }

    /**
     * Sends eventId to postZenithServerAnalytics and only logs the returned Boolean; error and
     * completion handling is whatever CompatObserver provides.
     */
    private void requestLogin(final String eventId) {
        ZenithApplication.instance.userComponent
                .analyticsInteractor()
                .postZenithServerAnalytics(eventId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets disposeAll or onDestroy cancel the
                        // request. The weak set means this reference alone does not keep the
                        // subscription alive.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Logger2.debug(TAG, "postZenithServerAnalytics eventId: " + eventId + " " + aBoolean);
                    }


                });
    }
}
