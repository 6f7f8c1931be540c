package com.dalsaria.zenith.library.provider.dal.prefs;

import android.content.SharedPreferences;

import com.dalsaria.zenith.library.provider.bll.service.AppContext;

/**
 * One named SharedPreferences store of the app context. A put returns the editor, so callers
 * choose commit or apply.
 */
public class SharedPrefs {
    private final SharedPreferences preferences;

    public SharedPrefs(String name, int mode) {
        preferences = AppContext.getInstance().getContext().getSharedPreferences(name, mode);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        return preferences.edit().putLong(key, value);
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        return preferences.edit().putInt(key, value);
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value);
    }

    public SharedPreferences.Editor putString(String key, String value) {
        return preferences.edit().putString(key, value);
    }
}
