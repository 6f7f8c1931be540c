/*
 * Matches a BaseActivity against a WeakReference when the reference still points to that same
 * instance, compared by identity. A cleared reference never matches a non-null activity. The casts
 * throw if other types are passed.
 */
package com.dalsaria.zenith.library.application.configuration.stack;

import com.dalsaria.zenith.library.provider.util.collection.CollectionSearch;
import com.dalsaria.zenith.library.ui.base.BaseActivity;

import java.lang.ref.WeakReference;

final class ActivityEqualityChecker implements CollectionSearch.Matcher {

    private ActivityEqualityChecker() {

    }

    private static final ActivityEqualityChecker INSTANCE = new ActivityEqualityChecker();

    public static CollectionSearch.Matcher getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean matches(Object obj, Object another) {
        BaseActivity activity = (BaseActivity) obj;
        WeakReference<BaseActivity> weak = (WeakReference<BaseActivity>) another;
        return activity == weak.get();
    }
}
