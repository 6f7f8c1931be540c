package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineTimeLineGeneralInfoResponse;

import io.reactivex.functions.Consumer;

/**
 * Stateless singleton that forwards each timeline response to acceptTimeLineInfo.
 */
final class TimeLineInfoConsumer implements Consumer {
    private static final TimeLineInfoConsumer INSTANCE = new TimeLineInfoConsumer();

    private TimeLineInfoConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object response) throws Exception {
        com.dalsaria.zenith.library.provider.support.bus.EventBus.getInstance().post(new com.dalsaria.zenith.library.provider.bll.event.UserGameStatusHolder(((ZenithOnLineTimeLineGeneralInfoResponse) response).getNowTime(), ((ZenithOnLineTimeLineGeneralInfoResponse) response).getGameUserStatus(), null));
    }
}
