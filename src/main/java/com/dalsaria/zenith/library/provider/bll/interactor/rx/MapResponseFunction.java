/*
 * Rx function that checks a business HTTP response and, only on success, maps it through the
 * wrapped function.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.rx;

import com.dalsaria.xfunc.func.Function;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;

final class MapResponseFunction implements io.reactivex.functions.Function {
    private final Function mapper;

    private MapResponseFunction(Function mapper) {
        this.mapper = mapper;
    }

    public static io.reactivex.functions.Function create(Function mapper) {
        return new MapResponseFunction(mapper);
    }

    @Override
    public Object apply(Object o) throws Exception {
        ZenithBaseHttpResponse response = (ZenithBaseHttpResponse) o;
        // A failed check throws the response's converted exception, which Rx routes downstream as
        // onError, so the mapper never sees a failed response.
        if (!response.isBizSucceed(false)) {
            throw response.toCompatException();
        }
        return mapper.apply(response);
    }
}
