/*
 * Stateless singleton transformer that passes responses through unchanged after the business
 * success check.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.rx;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observable;

final class ObserveTransformer implements ObservableTransformer {
    private static final ObserveTransformer INSTANCE = new ObserveTransformer();

    private ObserveTransformer() {
    }

    public static ObservableTransformer getInstance() {
        return INSTANCE;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        // Failed responses become an error on the stream; successful ones are emitted as they were
        // received.
        return upstream.map(ValidateResponseFunction.getInstance());
    }
}
