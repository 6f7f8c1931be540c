/*
 * Function bound to one OnlineGameInteractor. It casts each item to
 * ZenithOnLineQuestionInfoResponse and returns that interactor's toQuestionInfoComb result. It
 * needs a new instance per interactor because toQuestionInfoComb is an instance method.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionInfoResponse;

import io.reactivex.functions.Function;

final class QuestionInfoMapper implements Function {
    private final OnlineGameInteractor interactor;

    private QuestionInfoMapper(OnlineGameInteractor interactor) {
        this.interactor = interactor;
    }

    public static Function create(OnlineGameInteractor interactor) {
        return new QuestionInfoMapper(interactor);
    }

    @Override
    public Object apply(Object response) throws Exception {
        return this.interactor.toQuestionInfoComb((ZenithOnLineQuestionInfoResponse) response);
    }
}
