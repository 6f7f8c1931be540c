/*
 * Shared, stateless consumer that casts each item to ZenithOnLineTimeLineGeneralInfoResponse and
 * passes it to the static OnlineGameInteractor.acceptTimeLineInfo. An item of another type throws
 * ClassCastException.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineTimeLineGeneralInfoResponse;

import io.reactivex.functions.Consumer;

final class TimeLineInfoConsumer implements Consumer {
    private static final TimeLineInfoConsumer INSTANCE = new TimeLineInfoConsumer();

    private TimeLineInfoConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object response) throws Exception {
        OnlineGameInteractor.acceptTimeLineInfo((ZenithOnLineTimeLineGeneralInfoResponse) response);
    }
}
