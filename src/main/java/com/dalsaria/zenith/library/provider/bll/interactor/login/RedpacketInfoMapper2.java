/*
 * RxJava flatMap function bound to one RedpacketInteractor. getRedpacketComb uses it to cast each
 * encrypted room response and delegate to decryptGeneralInfo, whose one-item Observable carries
 * the decrypted general info and whose exceptions become stream errors.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpEncryptResponse;

import io.reactivex.functions.Function;

final class RedpacketInfoMapper2 implements Function {
    private final RedpacketInteractor interactor;

    private RedpacketInfoMapper2(RedpacketInteractor interactor) {
        this.interactor = interactor;
    }

    public static Function create(RedpacketInteractor interactor) {
        return new RedpacketInfoMapper2(interactor);
    }

    @Override
    public Object apply(Object response) throws Exception {
        return interactor.decryptGeneralInfo((ZenithBaseHttpEncryptResponse) response);
    }
}
