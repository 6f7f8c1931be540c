package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineWinResponse;

import io.reactivex.functions.Function;

/**
 * Stateless singleton. The result is the flow comb built from the win response.
 */
final class OnLineWinMapper implements Function {
    private static final OnLineWinMapper INSTANCE = new OnLineWinMapper();

    private OnLineWinMapper() {
    }

    public static Function get() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object response) throws Exception {
        ZenithOnLineWinResponse r = (ZenithOnLineWinResponse) response;
        com.dalsaria.zenith.library.provider.bll.interactor.comb.OnlineFlowComb flowComb =
                new com.dalsaria.zenith.library.provider.bll.interactor.comb.OnlineFlowComb(r.getNowTime());
        flowComb.setGameInfo(r.getGameInfo());
        flowComb.setUser(r.getUserInfo());
        flowComb.setFlowDuration(r.getFlowDuration());
        flowComb.setUserGameStatus(r.getGameUserStatus());
        return flowComb;
    }
}
