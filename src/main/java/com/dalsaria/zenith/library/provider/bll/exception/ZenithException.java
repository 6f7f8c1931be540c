package com.dalsaria.zenith.library.provider.bll.exception;

public class ZenithException extends RuntimeException {
    public ZenithException(String message) {
        super(message);
    }
}
