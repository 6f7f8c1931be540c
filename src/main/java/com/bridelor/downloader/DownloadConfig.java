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

    /**
     * The download folder of the downloader's context (DownloadManager).
     */
    public static String getDownloadPath() {
        return downloadDir(DownloadManager.instance.getContext()).getAbsolutePath();
    }

    /**
     * The file for a key (an entry id or url): one name per key inside the download folder.
     */
    public File getDownloadFile(String key, Context context) {
        if (key == null) {
            return null;
        }
        return new File(downloadDir(context), Integer.toHexString(key.hashCode()) + ".apk");
    }

    private static File downloadDir(Context context) {
        return new File(context.getCacheDir(), "downloads");
    }

    /**
     * Total and available bytes of the file system holding path, in that order.
     */
    public static long[] getStorageStats(String path) {
        StatFs statFs = new StatFs(path);
        return new long[]{statFs.getTotalBytes(), statFs.getAvailableBytes()};
    }
}
