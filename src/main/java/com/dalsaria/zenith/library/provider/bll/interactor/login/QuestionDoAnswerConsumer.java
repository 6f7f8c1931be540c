/*
 * Shared, stateless consumer that casts each item to ZenithOnLineQuestionDoAnswerResponse and
 * hands it to the static OnlineGameInteractor.acceptDoAnswer. A wrongly typed item throws
 * ClassCastException.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionDoAnswerResponse;

import io.reactivex.functions.Consumer;

final class QuestionDoAnswerConsumer implements Consumer {
    private static final QuestionDoAnswerConsumer INSTANCE = new QuestionDoAnswerConsumer();

    private QuestionDoAnswerConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object response) throws Exception {
        OnlineGameInteractor.acceptDoAnswer((ZenithOnLineQuestionDoAnswerResponse) response);
    }
}
