/*
 * Function bound to one RedpacketInteractor. It casts each item to
 * ZenithRedpacketGeneralInfoResponse and returns that interactor's buildRoomInfo result. Because
 * buildRoomInfo is an instance method, each interactor needs its own mapper.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.match.ZenithRedpacketGeneralInfoResponse;

import io.reactivex.functions.Function;

final class RedpacketInfoMapper implements Function {
    private final RedpacketInteractor interactor;

    private RedpacketInfoMapper(RedpacketInteractor interactor) {
        this.interactor = interactor;
    }

    public static Function create(RedpacketInteractor interactor) {
        return new RedpacketInfoMapper(interactor);
    }

    @Override
    public Object apply(Object response) throws Exception {
        return this.interactor.buildRoomInfo((ZenithRedpacketGeneralInfoResponse) response);
    }
}
