package com.dalsaria.zenith.library.provider.bll.exception;

/** The question or answer the server sent is not the one being shown. */
public class ZenithQuestionOrAnswerNotMatchException extends ZenithException {
    public ZenithQuestionOrAnswerNotMatchException(String message) {
        super(message);
    }
}
