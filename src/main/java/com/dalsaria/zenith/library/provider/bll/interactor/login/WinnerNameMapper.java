/*
 * Shared, stateless function that casts each item to String and returns
 * OnlineGameInteractor.mapWinnerName of it.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import io.reactivex.functions.Function;

final class WinnerNameMapper implements Function {
    private static final WinnerNameMapper INSTANCE = new WinnerNameMapper();

    private WinnerNameMapper() {
    }

    public static Function get() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) throws Exception {
        return OnlineGameInteractor.mapWinnerName((String) value);
    }
}
