/*
 * Downloads a file on a background thread into an "h5download" folder in the app cache, then opens
 * the system package installer when the file name ends in .apk. One shared instance holds the
 * application context from DalsariaAdManager, used for paths, toasts, the FileProvider URI and
 * starting the installer. If a file with that name is already in the folder, it is not fetched
 * again: the task only shows a toast and returns it. Results go to an optional DownloadCallback,
 * which is called on the worker thread.
 */
package com.dalsaria.euthenia.ui.style.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.util.IoUtils;
import com.dalsaria.euthenia.util.Log2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

class H5FileDownloader {

    private static final String TAG = H5FileDownloader.class.getSimpleName();

    private Context appContext;

    /**
     * Optional. It is read on the worker thread and set through setCallback.
     */
    private DownloadCallback callback;

    /**
     * The holder class creates the instance on the first getInstance call, and class
     * initialisation makes it a single instance.
     */
    private static class DownloaderHolder {
        @SuppressLint("StaticFieldLeak")
        private static H5FileDownloader INSTANCE = new H5FileDownloader();
    }

    public static H5FileDownloader getInstance() {
        return DownloaderHolder.INSTANCE;
    }

    public void download(String url) {
        // Each call starts a separate task. Calls for the same URL are not merged.
        new DownloadTask().execute(url);
    }

    interface DownloadCallback {
        void onSuccess();

        void onFailure(Throwable t);
    }

    @SuppressLint("StaticFieldLeak")
    private class DownloadTask extends AsyncTask<String, Integer, File> {

        @Override
        protected File doInBackground(String... strings) {
            String url = strings[0];
            InputStream is = null;
            HttpURLConnection conn = null;
            try {
                // The name is the text after the last '/', so a URL ending in /a/app.apk gives
                // app.apk. A URL ending in '/' gives an empty name and fails.
                String fileName = url.substring(url.lastIndexOf('/') + 1);
                if (TextUtils.isEmpty(fileName)) {
                    throw new FreqLimitException("Invalid fileName !!!");
                }
                String storageDir = getStorageDir();
                if (TextUtils.isEmpty(storageDir)) {
                    throw new FreqLimitException("Storage path empty !!!");
                }
                File file = new File(storageDir, fileName);
                // When the file already exists there is no request, no install and no callback.
                if (file.exists()) {
                    showInstalledToast();
                    return file;
                } else {
                    showDownloadingToast();
                    URL netUrl = new URL(url);
                    conn = (HttpURLConnection) netUrl.openConnection();
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod("GET");
                    // Only 200 and 206 are accepted. Any other code goes to the catch block as a
                    // failure.
                    int responseCode = conn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK
                            || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                    } else {
                        FreqLimitException t = new FreqLimitException("responseCode not 200 or 206");
                        throw t;
                    }
                    is = conn.getInputStream();
                    File outFile = saveToStorage(fileName, is);
                    // installApk logs its own errors, so onSuccess still follows a failed install.
                    installApk(outFile);
                    if (null != callback) {
                        callback.onSuccess();
                    }
                    return outFile;
                }
            } catch (Throwable t) {
                if (null != callback) {
                    callback.onFailure(t);
                }
                Log2.Logger2.error(TAG, t);
            } finally {
                // Runs on every path, including the early return for an existing file, where both
                // are still null.
                if (null != is) {
                    IoUtils.closeQuietly(is);
                }
                if (null != conn) {
                    conn.disconnect();
                }
            }
            return null;
        }

        private void showDownloadingToast() {
            // doInBackground runs off the main thread, so toasts are posted to the main looper.
            Handler handler1 = new Handler(Looper.getMainLooper());
            handler1.post(new Runnable() {
                public void run() {
                    Toast.makeText(appContext, "文件正在下载", Toast.LENGTH_SHORT).show();
                }
            });
        }

        private void showInstalledToast() {
            Handler handler1 = new Handler(Looper.getMainLooper());
            handler1.post(new Runnable() {
                public void run() {
                    Toast.makeText(appContext, "文件已下载并安装", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    private void installApk(File file) {
        try {
            // The authority is the package name plus ".fileprovider". If no matching provider is
            // declared, getUriForFile throws and the error is logged here.
            Uri uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", file);
            String fileName = file.getName();
            // The text after the last dot, lower-cased, so "Game.APK" gives "apk". Other
            // extensions are saved but never opened.
            String extension = fileName.substring(fileName.lastIndexOf('.') + 1, fileName.length())
                    .toLowerCase(Locale.CHINA);
            if (TextUtils.isEmpty(extension)) {
                throw new FreqLimitException("Invalid extension !!!");
            }
            if ("apk".equals(extension)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because this is the application context, not an activity. The
                // read grant lets the installer open the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                appContext.startActivity(intent);
            }
        } catch (Throwable t) {
            Log2.Logger2.error(TAG, t);
        }
    }

    private File saveToStorage(String fileName, InputStream is) throws IOException {
        File outFile;
        String storageDir = getStorageDir();
        if (TextUtils.isEmpty(storageDir)) {
            throw new FreqLimitException("Storage path empty !!!");
        }
        File file = new File(storageDir, fileName);
        // A non-empty file with the final name is reused. Otherwise bytes go to a ".tmp" file that
        // is renamed only after a full copy, so an interrupted copy does not create the final
        // name.
        if (file.exists() && file.length() != 0) {
            outFile = file;
        } else {
            File tmpFile = new File(storageDir, fileName + ".tmp");
            // Removes any temp file left by an earlier interrupted copy.
            tmpFile.delete();
            tmpFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(tmpFile);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
            } finally {
                fos.close();
            }
            // Removes an empty leftover with the final name before the rename.
            file.delete();
            if (!tmpFile.renameTo(file)) {
                throw new IOException("rename failed");
            }
            outFile = file;
        }
        return outFile;
    }

    /**
     * Returns "" when the folder path cannot be built, and both callers treat empty as a failure.
     */
    private String getStorageDir() {
        String path = "";
        try {
            // The app's own cache, which no other app can write; the installer reads it through
            // the app's FileProvider.
            File cacheFolder = new File(appContext.getCacheDir().getPath() + File.separator + "h5download");
            if (!cacheFolder.exists()) {
                cacheFolder.mkdirs();
            }
            path = cacheFolder.getPath();
        } catch (Throwable t) {
            Log2.Logger2.error(TAG, t);
        }
        return path;
    }


    /**
     * Replaces any earlier callback; passing null turns reporting off.
     */
    void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    private H5FileDownloader() {
        appContext = DalsariaAdManager.getInstance().getApplicationContext();
    }

}
