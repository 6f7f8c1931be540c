package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import io.reactivex.Observable;

public interface CodeVerifyInteractor {

    /**
     * Checks the given code string and yields a Boolean outcome.
     */
    Observable<Boolean> checkCode(String code);


    /** checkCode under the name the presenters call: posts the event id to the statistics server. */
    default Observable<Boolean> postZenithServerAnalytics(String eventId) {
        return checkCode(eventId);
    }
}
