package com.dalsaria.euthenia.core.infra.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

/**
 * The SDK's stored settings: the last licence answer (asked again once a day) and whether the device
 * info has been reported.
 */
public final class ConfigPrefs {

    private static final String NAME = "euthenia_config";
    private static final long AUTH_VALID_MILLIS = 24L * 60 * 60 * 1000;

    private ConfigPrefs() {
    }

    private static SharedPreferences prefs() {
        return DalsariaAdManager.getInstance().getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean needAuthCheck() {
        SharedPreferences prefs = prefs();
        return !prefs.contains("auth_status")
                || Math.abs(System.currentTimeMillis() - prefs.getLong("auth_checked_at", 0)) > AUTH_VALID_MILLIS;
    }

    public static boolean isAuthorized() {
        return prefs().getInt("auth_status", -1) == 0;
    }

    public static void saveAuthResult(Long date, Integer status) {
        prefs().edit()
                .putInt("auth_status", status == null ? -1 : status)
                .putLong("auth_checked_at", System.currentTimeMillis())
                .apply();
    }

    public static boolean isDeviceInfoReported() {
        return prefs().getBoolean("device_info_reported", false);
    }

    public static void markDeviceInfoReported() {
        prefs().edit().putBoolean("device_info_reported", true).apply();
    }
}
