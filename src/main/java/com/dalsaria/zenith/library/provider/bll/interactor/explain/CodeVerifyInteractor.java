package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import io.reactivex.Observable;

public interface CodeVerifyInteractor {

    /**
     * Checks the given code string and yields a Boolean outcome.
     */
    Observable<Boolean> checkCode(String code);

}
