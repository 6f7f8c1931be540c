package com.dalsaria.zenith.library.provider.bll.interactor.rx;

import io.reactivex.aa;
import io.reactivex.ab;
import io.reactivex.w;

/**
 * Holds no state, so getInstance hands the same instance to every stream.
 */
final class ObserveTransformer implements ab {
    private static final ObserveTransformer INSTANCE = new ObserveTransformer();

    private ObserveTransformer() {
    }

    public static ab getInstance() {
        return INSTANCE;
    }

    @Override
    public aa a(w upstream) {
        return upstream.o(ValidateResponseFunction.getInstance());
    }
}
