/*
 * Supplies the app-wide SharedPrefs, bound under the name PREFS_GLOBAL in the global scope and
 * backed by one fixed preferences file name. The storage mode is picked from the running API
 * level.
 */
package com.dalsaria.zenith.library.provider.bll.di.prefs;

import dagger.Module;
import dagger.Provides;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.dalsaria.zenith.library.provider.bll.di.scope.GlobalScope;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;

import javax.inject.Named;

@Module
public class PrefsModule {
    @Provides
    @GlobalScope
    @Named("PREFS_GLOBAL")
    public SharedPrefs providePrefsGlobal() {
        // Each call builds a new SharedPrefs over the same file name, so instances made at
        // different times all read and write one file.
        return new SharedPrefs("dalsaria_zenith_global_prefs", getStorageMode());
    }

    /**
     * Return the storage mode for {@link android.content.SharedPreferences}.
     */
    @SuppressLint("InlinedApi")
    private static int getStorageMode() {
        // API 11 (HONEYCOMB) and later get MODE_MULTI_PROCESS; older versions fall back to
        // MODE_PRIVATE. The lint suppression is needed because the constant is newer than the
        // minimum API.
        return (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.HONEYCOMB)) ? (Context.MODE_MULTI_PROCESS) : (Activity.MODE_PRIVATE);
    }
}
