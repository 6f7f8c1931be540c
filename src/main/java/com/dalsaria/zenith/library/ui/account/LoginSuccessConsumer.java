/*
 * Holds one shared RxJava Consumer that passes each received value unchanged to the static
 * ZenithMobileLoginActivity.onLoginSuccess.
 */
package com.dalsaria.zenith.library.ui.account;

import io.reactivex.functions.Consumer;

final class LoginSuccessConsumer implements Consumer {
    private static final LoginSuccessConsumer INSTANCE = new LoginSuccessConsumer();

    private LoginSuccessConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object arg0) throws Exception {
        ZenithMobileLoginActivity.onLoginSuccess(arg0);

    }

}
