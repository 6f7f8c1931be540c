/*
 * Shared, stateless function that casts each item to String and returns the result of the static
 * OnlineGameInteractor.resolveWinnerName.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import io.reactivex.functions.Function;

final class WinnerNameResolveMapper implements Function {
    private static final WinnerNameResolveMapper INSTANCE = new WinnerNameResolveMapper();

    private WinnerNameResolveMapper() {
    }

    public static Function get() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) throws Exception {
        return OnlineGameInteractor.resolveWinnerName((String) value);
    }
}
