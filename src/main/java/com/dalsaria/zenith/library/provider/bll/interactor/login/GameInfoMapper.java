/*
 * Stateless RxJava function, shared as one instance, that casts each item to
 * ZenithGameInfoResponse and returns whatever OnlineGameInteractor.mapGameInfo makes of it.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithGameInfoResponse;

import io.reactivex.functions.Function;

final class GameInfoMapper implements Function {
    private static final GameInfoMapper INSTANCE = new GameInfoMapper();

    private GameInfoMapper() {
    }

    public static Function get() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object response) throws Exception {
        // An item of another type fails the cast with ClassCastException, which ends the stream
        // with an error.
        return OnlineGameInteractor.mapGameInfo((ZenithGameInfoResponse) response);
    }
}
