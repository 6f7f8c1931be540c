/*
 * Shared, stateless consumer that casts each item to ZenithOnLineQuestionLookAnswerResponse and
 * passes it to the static OnlineGameInteractor.acceptLookAnswerRecord. It keeps no fields, so one
 * instance can serve every subscription.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionLookAnswerResponse;

import io.reactivex.functions.Consumer;

final class QuestionLookAnswerRecordConsumer implements Consumer {
    private static final QuestionLookAnswerRecordConsumer INSTANCE = new QuestionLookAnswerRecordConsumer();

    private QuestionLookAnswerRecordConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object response) throws Exception {
        OnlineGameInteractor.acceptLookAnswerRecord((ZenithOnLineQuestionLookAnswerResponse) response);
    }
}
