package com.dalsaria.msg.push.provider.dal.db.storage;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class DbDirectory {
    private static final String TAG = DbDirectory.class.getSimpleName();

    public static File getDbDirectory() {

        File result = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/.D43447A180D59EEF0EA5A6803083887/");
        if (result.exists() && !result.isDirectory()) {
            boolean deleted = result.delete();
            Log.i(TAG, "delete file [" + result + "[ result: " + deleted);
        }
        if (!result.exists()) {
            boolean mkdir = result.mkdirs();
            Log.i(TAG, "mkdirs dir [" + result + "[ result: " + mkdir);
        }
        return result;
    }
}
