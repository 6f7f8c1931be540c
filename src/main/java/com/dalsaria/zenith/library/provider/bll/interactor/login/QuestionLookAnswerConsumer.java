/*
 * Consumer that carries the int index fixed at creation. It passes that index, together with each
 * item cast to ZenithOnLineQuestionLookAnswerResponse, to the static
 * OnlineGameInteractor.acceptLookAnswer. Create a separate instance for each index.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionLookAnswerResponse;

import io.reactivex.functions.Consumer;

final class QuestionLookAnswerConsumer implements Consumer {
    private final int index;

    private QuestionLookAnswerConsumer(int index) {
        this.index = index;
    }

    public static Consumer create(int index) {
        return new QuestionLookAnswerConsumer(index);
    }

    @Override
    public void accept(Object response) throws Exception {
        OnlineGameInteractor.acceptLookAnswer(this.index, (ZenithOnLineQuestionLookAnswerResponse) response);
    }
}
