/*
 * Shared, stateless consumer that casts each item to ZenithOnLineQuestionLookAnswerResponse and
 * passes it to the static OnlineGameInteractor.acceptLookAnswerStats. It keeps no fields, so one
 * instance can serve every subscription.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionLookAnswerResponse;

import io.reactivex.functions.Consumer;

final class QuestionLookAnswerStatsConsumer implements Consumer {
    private static final QuestionLookAnswerStatsConsumer INSTANCE = new QuestionLookAnswerStatsConsumer();

    private QuestionLookAnswerStatsConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object response) throws Exception {
        OnlineGameInteractor.acceptLookAnswerStats((ZenithOnLineQuestionLookAnswerResponse) response);
    }
}
