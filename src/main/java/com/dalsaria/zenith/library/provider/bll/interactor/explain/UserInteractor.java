package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import android.graphics.Bitmap;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.LoginQrComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.QrCodeComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;

import io.reactivex.w;

public interface UserInteractor {

    w<ZenithUser> getLocalUser();

    w<ZenithUser> getRemoteUser();

    w<ZenithUser> getUserByName(String name);

    /**
     * Returns a boolean directly instead of a deferred result, unlike most methods here.
     */
    boolean saveUser(ZenithUser value);

    w<QrCodeComb> getQrCode(String url, String tips);

    w<LoginQrComb> getLoginQr(String type);

    w<ZenithUser> loginWithCode(int ch, String qCode);

    @io.reactivex.annotations.f
    String getDefaultText();

    w<Bitmap> createQrBitmap(int width, int height);

    /**
     * A synchronous check, unlike the deferred getLocalUser and getRemoteUser.
     */
    boolean isUserLoggedIn();

    w<Boolean> isSupported();

    w<Integer> getStatus();

    w<Float> getProgress();

    w<Integer> getCount();

    w<ZenithBaseHttpResponse> getHttpResponse();

}
