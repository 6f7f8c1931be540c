package com.dalsaria.zenith.library.provider.bll.di.prefs;

import dagger.Module;
import dagger.Provides;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.dalsaria.zenith.library.provider.bll.di.scope.UserScope;
import com.dalsaria.zenith.library.provider.bll.service.AppContext;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;

import javax.inject.Named;

@Module
public class UserPrefsModule {
    @Provides
    @UserScope
    @Named("PREFS_USER")
    public SharedPrefs providePrefsUser() {
        // When no id is stored, the fixed fallback USER_NOT_LOGIN_USER_ID is used, so all such
        // cases pass the same id to getUserStorageKey.
        long userId = AppContext.getInstance().cacheComponent.providePrefs().getLong("PREFS_GLOBAL_USER_ID", ZenithUser.USER_NOT_LOGIN_USER_ID);
        // This is read on every call, so a call made after the stored id changes gets the new
        // name. Key "k1" gives dalsaria_zenith_user_prefs_k1.
        return new SharedPrefs("dalsaria_zenith_user_prefs_" + AppContext.getInstance().getUserStorageKey(userId), getStorageMode());
    }

    /**
     * Return the storage mode for {@link android.content.SharedPreferences}.
     */
    @SuppressLint("InlinedApi")
    private static int getStorageMode() {
        return (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.HONEYCOMB)) ? (Context.MODE_MULTI_PROCESS) : (Activity.MODE_PRIVATE);
    }
}
