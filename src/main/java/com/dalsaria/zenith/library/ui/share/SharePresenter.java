/*
 * Produces the QR bitmap and the share token for the share dialog. requestQrCode first stores a
 * fresh random string through qrInteractor. It then requests a 449 by 449 bitmap and forwards it,
 * or the error message, to the weakly held view.
 */
package com.dalsaria.zenith.library.ui.share;

import android.graphics.Bitmap;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.PreferenceInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;

import java.lang.ref.WeakReference;
import java.util.UUID;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class SharePresenter extends EventPresenter implements ShareContract.Presenter {
    private WeakReference<ShareContract.View> viewRef;

    @Inject
    UserInteractor userInteractor;
    @Inject
    PreferenceInteractor qrInteractor;

    @Inject
    SharePresenter(Presenter view) {
        // Casts the injected Presenter to the contract view; an object that does not match throws
        // ClassCastException.
        viewRef = new WeakReference<>((ShareContract.View) view);
    }

    @Override
    public void requestQrCode() {
        // A random UUID with its four hyphens removed leaves 32 hex characters, which are stored
        // before the bitmap request starts.
        qrInteractor.setStringValue(UUID.randomUUID().toString().replaceAll("-", ""));
        userInteractor.createQrBitmap(449, 449).compose(RxSchedulers.forBitmap()).subscribe(new CompatObserver<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is handed to addDisposable as soon as it starts.
                addDisposable(d);
            }

            @Override
            public void onNext(Bitmap bitmap) {
                viewRef.get().showQrCode(bitmap);
            }

            @Override
            public void onError(RxCompatException throwable) {
                super.onError(throwable);
                viewRef.get().showToast(throwable.getMessage());
            }
        });
    }


    /**
     * Read by ShareDialog.onShareClick as the token query parameter of the invite link.
     */
    public String getToken() {
        return userInteractor.getDefaultText();
    }
}
