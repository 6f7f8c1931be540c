package com.dalsaria.euthenia.report.error;

/**
 * Reports an SDK error (type code and message) to the ad server.
 */
public interface IErrorReporter {
    void reportError(int errorType, String errorMsg);
}
