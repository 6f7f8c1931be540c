package com.dalsaria.zenith.library.provider.dal.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** A folder under the app's files directory, named by the path it was given. */
public class SplashFolder implements FileManager {
    private final String name;

    public SplashFolder(String name) {
        this.name = name;
    }

    @Override
    public String getFolderPath(Context context) {
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }

    /** Copies a file; false when it could not be read or written. */
    @Override
    public boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
