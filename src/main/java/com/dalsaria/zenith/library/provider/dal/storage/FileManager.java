package com.dalsaria.zenith.library.provider.dal.storage;

import android.content.Context;

/** A folder of the app's files. */
public interface FileManager {
    String getFolderPath(Context context);

    boolean copyFile(String from, String to);
}
