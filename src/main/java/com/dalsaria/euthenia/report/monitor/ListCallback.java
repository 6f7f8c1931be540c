/*
 * Receives a loaded list that may be null, and may throw.
 */
package com.dalsaria.euthenia.report.monitor;

import android.support.annotation.Nullable;

import java.util.List;

public interface ListCallback<T> {
    void onLoaded(@Nullable List<T> list) throws Throwable;
}
