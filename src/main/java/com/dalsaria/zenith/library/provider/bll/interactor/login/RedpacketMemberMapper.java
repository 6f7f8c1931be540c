/*
 * RxJava flatMap function bound to one RedpacketInteractor. getRedpacketMembers uses it to cast
 * each encrypted response and pass it to decryptMembers, which returns a one-item Observable of
 * the parsed member response.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpEncryptResponse;

import io.reactivex.functions.Function;

final class RedpacketMemberMapper implements Function {
    private final RedpacketInteractor interactor;

    private RedpacketMemberMapper(RedpacketInteractor interactor) {
        this.interactor = interactor;
    }

    public static Function create(RedpacketInteractor interactor) {
        return new RedpacketMemberMapper(interactor);
    }

    @Override
    public Object apply(Object response) throws Exception {
        return interactor.decryptMembers((ZenithBaseHttpEncryptResponse) response);
    }
}
