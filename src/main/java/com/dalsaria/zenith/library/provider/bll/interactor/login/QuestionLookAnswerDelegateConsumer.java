/*
 * Consumer bound to one OnlineGameInteractor. It casts each item to
 * ZenithOnLineQuestionLookAnswerResponse and passes it to that interactor's saveAnswerUser. The
 * interactor reference is fixed at creation, so results always go to the instance this consumer
 * was built with.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionLookAnswerResponse;

import io.reactivex.functions.Consumer;

final class QuestionLookAnswerDelegateConsumer implements Consumer {
    private final OnlineGameInteractor interactor;

    private QuestionLookAnswerDelegateConsumer(OnlineGameInteractor interactor) {
        this.interactor = interactor;
    }

    public static Consumer create(OnlineGameInteractor interactor) {
        return new QuestionLookAnswerDelegateConsumer(interactor);
    }

    @Override
    public void accept(Object response) throws Exception {
        this.interactor.saveAnswerUser((ZenithOnLineQuestionLookAnswerResponse) response);
    }
}
