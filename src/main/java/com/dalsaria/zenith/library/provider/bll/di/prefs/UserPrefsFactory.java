package com.dalsaria.zenith.library.provider.bll.di.prefs;

import a.a.e;
import a.a.k;

import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;

public final class UserPrefsFactory implements e {
    private final UserPrefsModule module;

    public UserPrefsFactory(UserPrefsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object a() {
        return get();
    }

    /**
     * Each call goes to providePrefsUser, which rereads the stored user id; the message rejects a
     * null result.
     */
    public SharedPrefs get() {
        return k.a(
            module.providePrefsUser(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e<SharedPrefs> create(UserPrefsModule module) {
        return new UserPrefsFactory(module);
    }
}
