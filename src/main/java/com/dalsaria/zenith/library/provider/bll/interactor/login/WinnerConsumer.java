/*
 * Shared, stateless consumer that casts each item to ZenithOnLineWinnerResponse and passes it to
 * the static OnlineGameInteractor.acceptWinner. It keeps no fields.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineWinnerResponse;

import io.reactivex.functions.Consumer;

final class WinnerConsumer implements Consumer {
    private static final WinnerConsumer INSTANCE = new WinnerConsumer();

    private WinnerConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object response) throws Exception {
        OnlineGameInteractor.acceptWinner((ZenithOnLineWinnerResponse) response);
    }
}
