package com.dalsaria.euthenia.util;

import android.content.Context;

import java.io.File;

/**
 * Loads native libraries from the app's native library folder.
 */
public final class LibraryLoader {

    private LibraryLoader() {
    }

    public static void load(Context context, String[] fileNames) throws Throwable {
        String dir = context.getApplicationInfo().nativeLibraryDir;
        for (String fileName : fileNames) {
            System.load(new File(dir, fileName).getAbsolutePath());
        }
    }
}
