package com.dalsaria.euthenia.core.ad.exception;

/**
 * The SDK's one unchecked exception. code is -1 unless the server gave one.
 */
public class FreqLimitException extends RuntimeException {

    private int code = -1;

    public FreqLimitException(String message) {
        super(message);
    }

    public FreqLimitException(String message, Throwable cause) {
        super(message, cause);
    }

    public FreqLimitException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
