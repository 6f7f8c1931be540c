package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionLookAnswerResponse;

import io.reactivex.functions.Function;

/**
 * One shared instance is enough, because mapLookAnswer is static and nothing is stored.
 */
final class QuestionLookAnswerMapper implements Function {
    private static final QuestionLookAnswerMapper INSTANCE = new QuestionLookAnswerMapper();

    private QuestionLookAnswerMapper() {
    }

    public static Function get() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object response) throws Exception {
        ZenithOnLineQuestionLookAnswerResponse r = (ZenithOnLineQuestionLookAnswerResponse) response;
        com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb comb =
                new com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb(r.getNowTime());
        comb.setUserGameStatus(r.getGameUserStatus());
        comb.setUser(r.getUser());
        comb.setOnLineQuestionLookAnswer(r.getOnLineQuestionAnswer());
        comb.setGameInfo(r.getGameInfo());
        return comb;
    }
}
