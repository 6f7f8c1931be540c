/*
 * Shared, stateless consumer that casts each item to ZenithOnLineWinResponse and passes it to the
 * static OnlineGameInteractor.acceptWinStats. It keeps no fields, so one instance can serve every
 * stream.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineWinResponse;

import io.reactivex.functions.Consumer;

final class OnLineWinStatsConsumer implements Consumer {
    private static final OnLineWinStatsConsumer INSTANCE = new OnLineWinStatsConsumer();

    private OnLineWinStatsConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object response) throws Exception {
        OnlineGameInteractor.acceptWinStats((ZenithOnLineWinResponse) response);
    }
}
