/*
 * Stateless mapping function, shared as one instance, that casts a decrypted member response and
 * returns its member list; getRedpacketMembers applies it as the final step after the business
 * check.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.match.ZenithRedpacketMemberResponse;

import io.reactivex.functions.Function;

final class RedpacketMembersExtractor implements Function {
    private static final RedpacketMembersExtractor INSTANCE = new RedpacketMembersExtractor();

    private RedpacketMembersExtractor() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object response) {
        return ((ZenithRedpacketMemberResponse) response).getMembers();
    }
}
