/*
 * Shared, stateless function that casts each item to ZenithOnLineQuestionLookAnswerResponse and
 * returns the result of the static OnlineGameInteractor.mapLookAnswer. A wrongly typed item fails
 * the cast and errors the stream.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionLookAnswerResponse;

import io.reactivex.functions.Function;

final class QuestionLookAnswerMapper implements Function {
    private static final QuestionLookAnswerMapper INSTANCE = new QuestionLookAnswerMapper();

    private QuestionLookAnswerMapper() {
    }

    public static Function get() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object response) throws Exception {
        return OnlineGameInteractor.mapLookAnswer((ZenithOnLineQuestionLookAnswerResponse) response);
    }
}
