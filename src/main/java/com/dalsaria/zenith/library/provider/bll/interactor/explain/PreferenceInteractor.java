/*
 * Declares access to one stored preference through typed string, long and boolean getters and
 * setters, an Observable of the string value, and a readiness check.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.explain;

import io.reactivex.Observable;

public interface PreferenceInteractor {

    /**
     * The public modifiers change nothing, because interface methods are public anyway.
     */
    public Observable<String> observeValue();

    public void setStringValue(String value);

    public void setLongValue(long value);

    String getStringValue();

    long getLongValue();

    boolean getBooleanValue();

    void setBooleanValue(boolean value);

    boolean isReady();

    /** Another name of getLongValue: the stored user id. */
    default long getUserId() {
        return getLongValue();
    }

    /** Another name of setLongValue. */
    default void setUserId(long value) {
        setLongValue(value);
    }
}
