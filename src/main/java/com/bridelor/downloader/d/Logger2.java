package com.bridelor.downloader.d;

import android.util.Log;

public class Logger2 {
    public static void error(String message) {
        Log.e("downloader", String.valueOf(message));
    }
}
