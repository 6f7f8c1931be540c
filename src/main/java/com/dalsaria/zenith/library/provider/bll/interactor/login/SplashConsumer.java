/*
 * Side-effect consumer bound to one MainConfigInteractor and used in doOnNext of getMainConfig. It
 * casts each config and calls loadSplash, so any exception thrown by the download escapes accept
 * and errors the stream.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;

import io.reactivex.functions.Consumer;

final class SplashConsumer implements Consumer {
    private final MainConfigInteractor interactor;

    private SplashConsumer(MainConfigInteractor interactor) {
        this.interactor = interactor;
    }

    public static Consumer create(MainConfigInteractor interactor) {
        return new SplashConsumer(interactor);
    }

    @Override
    public void accept(Object config) throws Exception {
        interactor.loadSplash((ZenithMainConfig) config);
    }
}
