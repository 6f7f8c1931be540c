/*
 * Declares user operations: reading the user locally, remotely or by name, saving it, building QR
 * bitmaps and login QR data, logging in with a code, and several status streams. The default
 * methods at the end only forward to abstract ones, so an implementation supplies the abstract set
 * and the aliases follow from it.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import android.graphics.Bitmap;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.LoginQrComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.QrCodeComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;

import io.reactivex.Observable;

public interface UserInteractor {

    Observable<ZenithUser> getLocalUser();

    Observable<ZenithUser> getRemoteUser();

    Observable<ZenithUser> getUserByName(String name);

    boolean saveUser(ZenithUser value);

    Observable<QrCodeComb> getQrCode(String url, String tips);

    Observable<LoginQrComb> getLoginQr(String type);

    Observable<ZenithUser> loginWithCode(int ch, String qCode);

    /**
     * This is RxJava's Nullable, not Android's; callers, including getToken below, must handle a
     * null return.
     */
    @io.reactivex.annotations.Nullable
    String getDefaultText();

    Observable<Bitmap> createQrBitmap(int width, int height);

    boolean isUserLoggedIn();

    Observable<Boolean> isSupported();

    Observable<Integer> getStatus();

    Observable<Float> getProgress();

    Observable<Integer> getCount();

    Observable<ZenithBaseHttpResponse> getHttpResponse();

    /** Another name of saveUser. */
    default boolean updateUser(ZenithUser value) {
        return saveUser(value);
    }

    /** Another name of saveUser. */
    default void setUser(ZenithUser value) {
        // Drops saveUser's boolean result, so a caller of setUser cannot tell whether the save
        // succeeded.
        saveUser(value);
    }

    /** Another name of getDefaultText: the session token. */
    default String getToken() {
        return getDefaultText();
    }

    /** Another name of getCount: the team mode from the server. */
    default Observable<Integer> getConnectedFlag() {
        return getCount();
    }

    /** Another name of getStatus: the team mode stored last. */
    default Observable<Integer> getEnabledFlag() {
        return getStatus();
    }
}
