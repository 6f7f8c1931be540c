/*
 * Shared, stateless function that casts each item to ZenithOnLineWinResponse and returns the
 * result of the static OnlineGameInteractor.mapWin. An item of another type fails the cast and
 * errors the stream.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineWinResponse;

import io.reactivex.functions.Function;

final class OnLineWinMapper implements Function {
    private static final OnLineWinMapper INSTANCE = new OnLineWinMapper();

    private OnLineWinMapper() {
    }

    public static Function get() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object response) throws Exception {
        return OnlineGameInteractor.mapWin((ZenithOnLineWinResponse) response);
    }
}
