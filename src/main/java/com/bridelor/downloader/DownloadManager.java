package com.bridelor.downloader;

import android.content.Context;
import android.util.Log;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * The downloader's process-wide entry point: the download folder, the log listener, and an
 * optional shared OkHttp client (DownloadTask2 builds its own while this is null).
 */
public class DownloadManager {
    public static DownloadManager instance;
    public OkHttpClient httpClient;
    private final Context context;
    private LogListener listener = new LogListener() {
        @Override
        public void onLog(String message) {
            Log.d("downloader", message);
        }
    };

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * The file the url downloads to, with its folder made.
     */
    public File prepareFile(String url) {
        File file = DownloadConfig.getInstance().getDownloadFile(url, context);
        file.getParentFile().mkdirs();
        return file;
    }

    public Context getContext() {
        return context;
    }

    public LogListener getListener() {
        return listener;
    }
}
