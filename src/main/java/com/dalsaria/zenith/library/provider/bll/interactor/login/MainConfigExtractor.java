/*
 * Stateless RxJava mapping function, shared as a single instance, that casts each main config
 * response and returns its config entity; getMainConfig applies it right after the
 * business-success check.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithMainConfigResponse;

import io.reactivex.functions.Function;

final class MainConfigExtractor implements Function {
    private static final MainConfigExtractor INSTANCE = new MainConfigExtractor();

    private MainConfigExtractor() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object zenithMainConfigResponse) {
        return ((ZenithMainConfigResponse) zenithMainConfigResponse).getConfig();
    }
}
