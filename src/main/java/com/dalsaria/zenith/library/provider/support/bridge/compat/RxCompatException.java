package com.dalsaria.zenith.library.provider.support.bridge.compat;

/**
 * The business failure ZenithBaseHttpResponse.toCompatException makes: a subscriber.RxCompatException
 * (the type the observers get) with the server's code and message.
 */
public class RxCompatException extends com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException {
    public RxCompatException(int code, String message) {
        super(code, message);
    }
}
