package com.bridelor.downloader;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

/**
 * Downloader settings: how many downloads run at once, where files go, and the debug flag under
 * which interrupted downloads restart by themselves.
 */
public class DownloadConfig {
    private static DownloadConfig instance = new DownloadConfig();
    private static String downloadPath;

    private int threadCount = 3;
    private boolean debug;

    public static DownloadConfig getInstance() {
        return instance;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public boolean isDebug() {
        return debug;
    }

    public static String getDownloadPath() {
        return downloadPath;
    }

    /**
     * The file for a key (an entry id or url): one name per key inside the download folder.
     */
    public File getDownloadFile(String key, Context context) {
        if (key == null) {
            return null;
        }
        if (downloadPath == null) {
            downloadPath = new File(context.getCacheDir(), "downloads").getAbsolutePath();
        }
        return new File(downloadPath, Integer.toHexString(key.hashCode()) + ".apk");
    }

    /**
     * Total and available bytes of the file system holding path, in that order.
     */
    public static long[] getStorageStats(String path) {
        StatFs statFs = new StatFs(path);
        return new long[]{statFs.getTotalBytes(), statFs.getAvailableBytes()};
    }
}
