package com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber;

/**
 * An error as the app's observers get it: a business failure (the server's code and message, no
 * cause), or any other throwable as its cause (a network failure, a parse error ...).
 */
public class RxCompatException extends RuntimeException {
    private final int code;

    public RxCompatException(int code, String message) {
        super(message);
        this.code = code;
    }

    public RxCompatException(Throwable cause) {
        super(cause.getMessage(), cause);
        this.code = -1;
    }

    public int getCode() {
        return code;
    }
}
