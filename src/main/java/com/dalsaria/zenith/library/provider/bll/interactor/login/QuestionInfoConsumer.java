/*
 * Shared, stateless consumer that casts each item to ZenithOnLineQuestionInfoResponse and passes
 * it to the static OnlineGameInteractor.acceptQuestionInfo. An item of another type throws
 * ClassCastException.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionInfoResponse;

import io.reactivex.functions.Consumer;

final class QuestionInfoConsumer implements Consumer {
    private static final QuestionInfoConsumer INSTANCE = new QuestionInfoConsumer();

    private QuestionInfoConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object response) throws Exception {
        OnlineGameInteractor.acceptQuestionInfo((ZenithOnLineQuestionInfoResponse) response);
    }
}
