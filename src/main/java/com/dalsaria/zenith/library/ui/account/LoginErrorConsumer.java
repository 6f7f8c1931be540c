/*
 * Holds one shared RxJava Consumer that casts each received value to Throwable and passes it to
 * the static ZenithMobileLoginActivity.onLoginError.
 */
package com.dalsaria.zenith.library.ui.account;

import io.reactivex.functions.Consumer;

final class LoginErrorConsumer implements Consumer {
    private static final LoginErrorConsumer INSTANCE = new LoginErrorConsumer();

    private LoginErrorConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object arg0) throws Exception {
        // A value that is not a Throwable fails this cast with ClassCastException before
        // onLoginError is reached.
        ZenithMobileLoginActivity.onLoginError( (java.lang.Throwable)arg0);

    }

}
