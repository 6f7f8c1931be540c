/*
 * Wraps a PrefsModule and hands out the global SharedPrefs it builds, going back to the module on
 * every get() rather than holding a built instance.
 */
package com.dalsaria.zenith.library.provider.bll.di.prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;

public final class PrefsGlobalFactory implements Factory {
    private final PrefsModule module;

    public PrefsGlobalFactory(PrefsModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Delegates to providePrefsGlobal on each call; a null from the module raises
     * NullPointerException carrying the message below instead of leaking null to the caller.
     */
    public SharedPrefs get() {
        return Preconditions.checkNotNull(
            module.providePrefsGlobal(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPrefs> create(PrefsModule module) {
        return new PrefsGlobalFactory(module);
    }

}
