/*
 * Posts an event id to the statistics endpoint and turns the reply into a Boolean. The request
 * builder is injected in the instance initializer. The body is parsed as ZenithBaseHttpResponse,
 * and StatisticsResponseMapper calls isResponseSucceed to reduce it to the emitted value.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.CodeVerifyInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.rx.RxHelper;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.wangjie.dal.request.core.builder.HttpRequestBuilder;

import io.reactivex.Observable;

import javax.inject.Inject;

public class StatisticsInteractor extends RxHelper implements CodeVerifyInteractor {
    @Inject
    HttpRequestBuilder request;

    {
        // Must run before checkCode; otherwise request is null and the url call throws.
        getSecondaryStore().inject(this);
    }

    @Override
    public Observable<Boolean> checkCode(String eventId) {
        return request.url("http://statsapi.example/public/statistics/")
                .post()
                .addParameter("eventid", eventId)
                .execute(ZenithBaseHttpResponse.class)
                .compose(RxSchedulers.ioToMain())
                .map(StatisticsResponseMapper.get());
    }

    /**
     * Calls isBizSucceed with true; whatever it returns or throws becomes checkCode's emitted
     * value or error.
     */
    static Boolean isResponseSucceed(ZenithBaseHttpResponse response) throws Exception {
        return response.isBizSucceed(true);
    }
}
