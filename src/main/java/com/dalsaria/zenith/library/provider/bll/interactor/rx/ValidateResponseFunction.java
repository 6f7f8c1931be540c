/*
 * Stateless singleton function that returns a business response unchanged, or throws when the
 * response reports business failure.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.rx;

import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;

final class ValidateResponseFunction implements io.reactivex.functions.Function{
    private static final ValidateResponseFunction INSTANCE = new ValidateResponseFunction();

    private ValidateResponseFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        ZenithBaseHttpResponse response = (ZenithBaseHttpResponse) o;
        if (!response.isBizSucceed(false)) {
            throw response.toCompatException();
        }
        // The original object is returned, so the item's type and identity stay the same through
        // the stream.
        return o;
    }
}
