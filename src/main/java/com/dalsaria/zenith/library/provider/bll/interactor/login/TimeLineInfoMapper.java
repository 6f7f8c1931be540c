/*
 * Function bound to one OnlineGameInteractor. It casts each item to
 * ZenithOnLineTimeLineGeneralInfoResponse and returns that interactor's toTimeGeneralComb result.
 * It needs a new instance per interactor because the conversion is an instance method.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineTimeLineGeneralInfoResponse;

import io.reactivex.functions.Function;

final class TimeLineInfoMapper implements Function {
    private final OnlineGameInteractor interactor;

    private TimeLineInfoMapper(OnlineGameInteractor interactor) {
        this.interactor = interactor;
    }

    public static Function create(OnlineGameInteractor interactor) {
        return new TimeLineInfoMapper(interactor);
    }

    @Override
    public Object apply(Object response) throws Exception {
        return this.interactor.toTimeGeneralComb((ZenithOnLineTimeLineGeneralInfoResponse) response);
    }
}
