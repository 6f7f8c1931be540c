/*
 * Shared, stateless function that casts each item to ZenithBaseHttpResponse and returns
 * StatisticsInteractor.isResponseSucceed for it, turning the HTTP reply into the Boolean that
 * checkCode emits.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;

import io.reactivex.functions.Function;

final class StatisticsResponseMapper implements Function {
    private static final StatisticsResponseMapper INSTANCE = new StatisticsResponseMapper();

    private StatisticsResponseMapper() {
    }

    public static Function get() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object response) throws Exception {
        return StatisticsInteractor.isResponseSucceed((ZenithBaseHttpResponse) response);
    }
}
