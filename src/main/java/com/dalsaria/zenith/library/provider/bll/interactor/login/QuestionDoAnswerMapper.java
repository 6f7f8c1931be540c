package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionDoAnswerResponse;

import io.reactivex.functions.Function;

/**
 * Stateless singleton. The result is the comb getLookAnswer-style chains build from the response.
 */
final class QuestionDoAnswerMapper implements Function {
    private static final QuestionDoAnswerMapper INSTANCE = new QuestionDoAnswerMapper();

    private QuestionDoAnswerMapper() {
    }

    public static Function get() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object response) throws Exception {
        ZenithOnLineQuestionDoAnswerResponse r = (ZenithOnLineQuestionDoAnswerResponse) response;
        com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionDoAnswerComb comb =
                new com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionDoAnswerComb(r.getNowTime());
        comb.setCode(r.getCode());
        comb.setUserGameStatus(r.getGameUserStatus());
        return comb;
    }
}
