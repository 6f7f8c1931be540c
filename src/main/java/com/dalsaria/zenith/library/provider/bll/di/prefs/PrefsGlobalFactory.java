package com.dalsaria.zenith.library.provider.bll.di.prefs;

import a.a.e;
import a.a.k;

import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;

public final class PrefsGlobalFactory implements e {
    private final PrefsModule module;

    public PrefsGlobalFactory(PrefsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object a() {
        return get();
    }

    /**
     * Each call goes to providePrefsGlobal, which builds a new SharedPrefs; the message rejects a
     * null result.
     */
    public SharedPrefs get() {
        return k.a(
            module.providePrefsGlobal(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e<SharedPrefs> create(PrefsModule module) {
        return new PrefsGlobalFactory(module);
    }

}
