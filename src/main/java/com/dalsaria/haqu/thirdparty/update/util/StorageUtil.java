package com.dalsaria.haqu.thirdparty.update.util;

import android.os.Environment;

public class StorageUtil {

    /**
     * Whether the external storage can be written to.
     */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite();
    }
}
