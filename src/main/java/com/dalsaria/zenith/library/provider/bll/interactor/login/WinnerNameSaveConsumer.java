/*
 * Consumer holding an interactor and a key fixed at creation. It casts each item to String and
 * calls storeWinnerShowed with that key and value, so each value replaces or repeats under one
 * key.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import io.reactivex.functions.Consumer;

final class WinnerNameSaveConsumer implements Consumer {
    private final OnlineGameInteractor interactor;
    private final String key;

    private WinnerNameSaveConsumer(OnlineGameInteractor interactor, String key) {
        this.interactor = interactor;
        this.key = key;
    }

    public static Consumer create(OnlineGameInteractor interactor, String key) {
        return new WinnerNameSaveConsumer(interactor, key);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.interactor.storeWinnerShowed(this.key, (String) value);
    }
}
