/*
 * Shared, stateless function that casts each item to ZenithOnLineQuestionDoAnswerResponse and
 * returns the result of the static OnlineGameInteractor.mapDoAnswer. A wrongly typed item fails
 * the cast and errors the stream.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionDoAnswerResponse;

import io.reactivex.functions.Function;

final class QuestionDoAnswerMapper implements Function {
    private static final QuestionDoAnswerMapper INSTANCE = new QuestionDoAnswerMapper();

    private QuestionDoAnswerMapper() {
    }

    public static Function get() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object response) throws Exception {
        return OnlineGameInteractor.mapDoAnswer((ZenithOnLineQuestionDoAnswerResponse) response);
    }
}
