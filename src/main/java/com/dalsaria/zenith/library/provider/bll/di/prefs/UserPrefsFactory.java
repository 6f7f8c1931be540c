/*
 * Wraps a UserPrefsModule and hands out the per-user SharedPrefs it builds, going back to the
 * module on every get().
 */
package com.dalsaria.zenith.library.provider.bll.di.prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;

public final class UserPrefsFactory implements Factory {
    private final UserPrefsModule module;

    public UserPrefsFactory(UserPrefsModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Delegates to providePrefsUser each time, so the file name reflects whatever user id is
     * stored at call time; a null result throws NullPointerException with the message below.
     */
    public SharedPrefs get() {
        return Preconditions.checkNotNull(
            module.providePrefsUser(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPrefs> create(UserPrefsModule module) {
        return new UserPrefsFactory(module);
    }
}
