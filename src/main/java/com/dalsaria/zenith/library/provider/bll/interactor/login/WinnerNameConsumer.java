/*
 * Consumer holding an interactor and a key fixed at creation. It casts each item to String and
 * calls storeQuestionShowed with that key and value, so every value in the stream is stored under
 * the same key.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import io.reactivex.functions.Consumer;

final class WinnerNameConsumer implements Consumer {
    private final OnlineGameInteractor interactor;
    private final String key;

    private WinnerNameConsumer(OnlineGameInteractor interactor, String key) {
        this.interactor = interactor;
        this.key = key;
    }

    public static Consumer create(OnlineGameInteractor interactor, String key) {
        return new WinnerNameConsumer(interactor, key);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.interactor.storeQuestionShowed(this.key, (String) value);
    }
}
