package com.dalsaria.euthenia.report.auth;

/**
 * Told the licence answer once it is known.
 */
public interface AuthResultListener {
    void onChecked(boolean authorized);

    /** onChecked under the name the checker calls. */
    default void onAuthResult(boolean authorized) {
        onChecked(authorized);
    }
}
