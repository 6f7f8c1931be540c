/*
 * Shared, stateless consumer that casts each item to ZenithOnLineQuestionDoAnswerResponse and
 * passes it to the static OnlineGameInteractor.acceptDoAnswerStats. It has no fields, so one
 * instance is reused across every stream.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionDoAnswerResponse;

import io.reactivex.functions.Consumer;

final class QuestionDoAnswerStatsConsumer implements Consumer {
    private static final QuestionDoAnswerStatsConsumer INSTANCE = new QuestionDoAnswerStatsConsumer();

    private QuestionDoAnswerStatsConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object response) throws Exception {
        OnlineGameInteractor.acceptDoAnswerStats((ZenithOnLineQuestionDoAnswerResponse) response);
    }
}
