/*
 * Function bound to one OnlineGameInteractor. It casts each item to ZenithOnLineWinnerResponse and
 * returns that interactor's toWinnerComb result. A wrongly typed item fails the cast and errors
 * the stream.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineWinnerResponse;

import io.reactivex.functions.Function;

final class WinnerMapper implements Function {
    private final OnlineGameInteractor interactor;

    private WinnerMapper(OnlineGameInteractor interactor) {
        this.interactor = interactor;
    }

    public static Function create(OnlineGameInteractor interactor) {
        return new WinnerMapper(interactor);
    }

    @Override
    public Object apply(Object response) throws Exception {
        return this.interactor.toWinnerComb((ZenithOnLineWinnerResponse) response);
    }
}
