/*
 * RxJava flatMap function bound to one RedpacketInteractor. getRedpacketResult uses it to cast
 * each encrypted response and delegate to decryptResult, which emits the parsed result response as
 * a single item.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpEncryptResponse;

import io.reactivex.functions.Function;

final class RedpacketResultMapper implements Function {
    private final RedpacketInteractor interactor;

    private RedpacketResultMapper(RedpacketInteractor interactor) {
        this.interactor = interactor;
    }

    public static Function create(RedpacketInteractor interactor) {
        return new RedpacketResultMapper(interactor);
    }

    @Override
    public Object apply(Object response) throws Exception {
        return interactor.decryptResult((ZenithBaseHttpEncryptResponse) response);
    }
}
