package com.dalsaria.www.okhttp.dbpush.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last successful response body of each signed url, kept in preferences so that it outlives the process.
 */
public class ResponseCache {
    private static ResponseCache instance;
    private final SharedPreferences preferences;

    private ResponseCache(Context context) {
        preferences = context.getSharedPreferences("dbpush_http_cache", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ResponseCache(context.getApplicationContext());
        }
    }

    public static ResponseCache getInstance() {
        return instance;
    }

    public String getCache(String url) {
        return preferences.getString(url, null);
    }

    public void putCache(String url, String body) {
        preferences.edit().putString(url, body).apply();
    }
}
