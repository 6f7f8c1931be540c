package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import io.reactivex.w;

public interface CodeVerifyInteractor {

    /**
     * Checks the given code string and yields a Boolean outcome.
     */
    w<Boolean> checkCode(String code);

}
