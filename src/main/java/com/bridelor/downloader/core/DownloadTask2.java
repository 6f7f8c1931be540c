/*
 * Downloads one entry's file over HTTP on whatever thread runs it, retrying up to three times and
 * resuming from the stored byte count. run repeats doDownload until the task is stopped or the try
 * count reaches the limit. Each attempt picks a URL by try count and writes the body through a
 * memory-mapped region, or through a RandomAccessFile if mapping fails. It then checks the file
 * length and an optional MD5. The shared DownloadEntry carries the state: its flags end the copy
 * loops, its lengths drive resume, and it is persisted at the start of each attempt and, unless
 * cancelled, at its end.
 */
package com.bridelor.downloader.core;

import android.content.Context;
import android.text.TextUtils;

import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.LogListener;
import com.bridelor.downloader.c.DownloadCallback;
import com.bridelor.downloader.c.DownloadCallbackHolder;
import com.bridelor.downloader.a.DownloadDatabase;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;
import com.bridelor.downloader.utils.UrlUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each instance serves one entry; results reach the owner through TaskCallback and, when present,
 * the global DownloadCallback and the LogListener.
 */
public class DownloadTask2 implements Runnable {

    private Context context;
    private File destFile;
    private DownloadEntry entry;
    private final TaskCallback callback;
    /**
     * Ends the retry loop in run; pauseTask and the pause, cancel and complete branches set it,
     * and the retry branches clear it.
     */
    private boolean stopped = false;

    /**
     * The three tries map to entry.url, reurl and reurl2, so trytimes runs from 0 to 2 while
     * downloading.
     */
    private int maxTryTimes = 3;
    Response response;

    OkHttpClient httpClient;
    Request.Builder requestBuilder;
    Request request;
    private DownloadCallback listener;
    private String tag;
    private FileChannel fileChannel;
    private int lastIndex;
    private LogListener logger;

    public DownloadTask2(Context context, DownloadEntry entry, File destFile, TaskCallback callback, LogListener logger) {
        super();
        this.context = context;
        this.destFile = destFile;
        this.entry = entry;
        this.callback = callback;
        this.logger = logger;
        // Creation time in milliseconds as text, passed unchanged as the tag of every
        // onStatusChanged call from this task.
        this.tag = System.currentTimeMillis() + "";
    }

    @Override
    public void run() {
        listener = DownloadCallbackHolder.getInstance().getCallback();
        if (listener != null) {
            // Status codes used here: 3 for start, 0 for any failure, 1 for success.
            notifyListener(listener, "download start " + entry.packName, 3, entry.packName);
        }
        // Without an existing file there is no partial data, so stored lengths and the try count
        // are cleared and the download starts at byte zero.
        if (destFile == null || ! destFile.exists()) {
            resetEntry(entry);
        }
        // Each doDownload either raises trytimes for another pass or sets stopped, so the loop
        // runs at most three passes per try count.
        while (!stopped && entry.trytimes < maxTryTimes) {
            logMessage("download start: \ntrytimes: " + entry.trytimes + " packnames: " + entry.packName);
            doDownload();
        }
    }

    private void doDownload() {
        // Clearing both flags lets the copy loops run, and the downloading state is stored before
        // any network work.
        entry.status = DownloadStatus.downloading;
        entry.isCannceled = false;
        entry.isPaused = false;

        DownloadDatabase.getInstance(context).save(entry);

        BufferedInputStream in = null;
        RandomAccessFile file = null;

        try {
            // A leftover file with no recorded progress is stale; deleting it keeps old bytes from
            // mixing into a fresh download.
            if (destFile != null && destFile.exists() && entry.currentLength == 0) {
                destFile.delete();
            }
            destFile = DownloadManager.getInstance(context).prepareFile(entry.url);

            logMessage("destFile is not exist, now is create " + destFile);
            entry.filePath = destFile.getAbsolutePath();

            String downloadurl = null;

            requestBuilder = null;
            // Try 0 uses url, try 1 reurl and try 2 reurl2; an empty mirror leaves requestBuilder
            // null and the check below falls back to url. Example: trytimes 1 with an empty reurl
            // downloads url again.
            switch (entry.trytimes) {
                case 0:
                    downloadurl = UrlUtils.formatUrl(entry.url.trim());
                    URL url = new URL(downloadurl.trim());
                    requestBuilder = new Request.Builder().url(url);
                    break;
                case 1:
                    if (!TextUtils.isEmpty(entry.reurl)) {
                        downloadurl = UrlUtils.formatUrl(entry.reurl.trim());
                        url = new URL(downloadurl.trim());
                        requestBuilder = new Request.Builder().url(url);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(entry.reurl2)) {
                        downloadurl = UrlUtils.formatUrl(entry.reurl2.trim());
                        url = new URL(downloadurl.trim());
                        requestBuilder = new Request.Builder().url(url);
                    }
                    break;
                default:
                    downloadurl = UrlUtils.formatUrl(entry.url.trim());
                    url = new URL(downloadurl.trim());
                    requestBuilder = new Request.Builder().url(url);
                    break;
            }
            logMessage("downloadurl: " + downloadurl + "　filePath: " + (destFile != null ? destFile.getAbsolutePath() : entry.filePath));
            if (requestBuilder == null) {
                downloadurl = UrlUtils.formatUrl(entry.url.trim());
                URL url = new URL(downloadurl.trim());
                requestBuilder = new Request.Builder().url(url);
            }
            // Records the URL actually requested on this attempt.
            entry.tempurl = downloadurl;

            lastIndex = entry.currentLength - 1;
            if (entry.totalLength <= 0 || lastIndex < 0) {
                lastIndex = 0;
            } else {
                if(lastIndex > entry.totalLength - 1) {
                    lastIndex = 0;
                }
            }
            requestBuilder.header("Connection", "close");
            // Example: with 4000 bytes stored the header is "bytes=4000-", so only the rest is
            // sent.
            if (entry.currentLength != 0) {
                requestBuilder.header("Range", "bytes=" + entry.currentLength + "-");//断点续传要用到的，指示下载的区间
            }
            // Forces a network fetch so a cached response cannot stand in for the requested byte
            // range.
            requestBuilder.cacheControl(okhttp3.CacheControl.FORCE_NETWORK);
            request = requestBuilder.get().build();
            // Prefers the manager's shared client; the fallback client does not follow redirects,
            // uses 5-second timeouts and has no automatic retry, leaving retries to this task's
            // own loop.
            if (DownloadManager.instance != null && DownloadManager.instance.httpClient != null) {
                httpClient = DownloadManager.instance.httpClient;
            } else {
                httpClient = new OkHttpClient().newBuilder().followRedirects(false)
                        .readTimeout(5000, TimeUnit.MILLISECONDS)
                        .connectTimeout(5000, TimeUnit.MILLISECONDS)
                        .writeTimeout(5000, TimeUnit.MILLISECONDS)
                        .retryOnConnectionFailure(false).build();
            }

            // Runs before the request; any chmod failure is ignored and the download continues.
            chmodFile(destFile.getPath());
            response = httpClient.newCall(request).execute();
            int responseCode = response.code();

            // Only when the download path lies under the app cache directory, the second value
            // from getStorageStats must be at least twice the body length: a 50 MB body needs 100.
            // An unknown length of -1 gives -2 and always passes. The "space" message is matched
            // by the IOException handler.
            long availExternSize = DownloadConfig.getStorageStats(DownloadConfig.getDownloadPath())[1];
            if (DownloadConfig.getDownloadPath().contains(context.getCacheDir().toString())) {
                if (availExternSize < (response.body().contentLength() * 2)) {
                    throw new IOException("space");
                }
            }
            // Accepts 200, 206, or a 302 only on the last try and only when the client follows
            // redirects; with the fallback client a 302 is always a failure.
            if (!(responseCode == HttpURLConnection.HTTP_OK ||
                    responseCode == HttpURLConnection.HTTP_PARTIAL||
                    (responseCode == HttpURLConnection.HTTP_MOVED_TEMP && entry.trytimes == maxTryTimes - 1 && httpClient.followRedirects()))) {
                notifyListener(listener, "download connection return responseCode " + responseCode + " " + response.header("Location"), 0, entry.packName);
                logMessage(entry.packName + " download connection return responseCode: " + responseCode + " tryTimes: " + entry.trytimes);

                // A rejected response moves to the next URL, or pauses the task after the third
                // try.
                if (entry.trytimes < maxTryTimes - 1) {
                    stopped = false;
                    entry.trytimes++;
                } else {
                    pauseTask();
                }
            } else {
                if (responseCode == 302 && entry.trytimes == (maxTryTimes - 1) && listener != null) {
                    notifyListener(listener, "download connection return responseCode " + responseCode + " " + response.header("Location"), 0, entry.packName);
                    logMessage(entry.packName + " responseCode: 302 ,still download because of last downloading");
                }
                // A 200 answer to a Range request carries the whole file, so stored progress is
                // dropped and writing restarts at offset 0.
                if (responseCode == HttpURLConnection.HTTP_OK && entry.currentLength != 0) {
                    entry.currentLength = 0;
                    entry.totalLength = 0;
                }
                int contentLength;
                // totalLength comes from the first response only; on a 206 resume contentLength is
                // just the remainder, e.g. 6000 of 10000, so totalLength stays 10000.
                if (entry.totalLength == 0) {
                    entry.totalLength = (int) response.body().contentLength();
                }
                contentLength = (int) response.body().contentLength();
                in = new BufferedInputStream(response.body().byteStream());
                file = new RandomAccessFile(destFile, "rw");
                fileChannel = file.getChannel();
                try {
                    // An unknown length of -1 makes map throw IllegalArgumentException, so the
                    // copy goes to writeWithRandomAccess, which continues from whatever
                    // currentLength the mapped loop reached.
                    writeMapped(fileChannel, in, contentLength);
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                    logMessage(entry.packName + " NIO map IO Exception " + e.getMessage() + ", e.toString() " + e.toString());
                    // mapping failed, fall back to normal IO read/write operations
                    writeWithRandomAccess(file, in, contentLength);
                }
                // With no declared length, the finished file size becomes both counters, so the
                // size check below can only pass.
                if (contentLength < 0 && !(entry.isPaused || entry.isCannceled)) {
                    entry.currentLength = (int) destFile.length();
                    entry.totalLength = entry.currentLength;
                }

                // Closing before the checks means destFile.length() and md5Of see the fully
                // written file.
                in.close();
                file.close();
                fileChannel.close();
                // an unfinished download that was paused or cancelled is not verified
                if (entry.currentLength == entry.totalLength || !(entry.isPaused || entry.isCannceled)) {
                    // On a size mismatch resetForRetry deletes the file and raises trytimes;
                    // lastTry is read before that raise, so a failure on the third try also pauses
                    // and reports onPause.
                    if (destFile.length() != entry.totalLength) {
                        boolean lastTry = entry.trytimes >= maxTryTimes - 1;
                        notifyListener(listener, "download length is not the same " + responseCode, 0, entry.packName);
                        logMessage(entry.packName + " downloading failed: downloading file length is not the same");
                        resetForRetry(entry, destFile);
                        if (lastTry) {
                            pauseTask();
                        }
                    } else if (!TextUtils.isEmpty(entry.md5v)) {
                        // md5Of returns lowercase hex, or an empty string on read error, which
                        // never equals a non-empty md5v; the comparison is case-sensitive.
                        String md5 = md5Of(destFile);
                        if (!md5.equals(entry.md5v)) {
                            boolean lastTry = entry.trytimes >= maxTryTimes - 1;
                            notifyListener(listener, "download filed md5 is not the same", 0, entry.packName);
                            logMessage(entry.packName + " downloading failed: md5 is not the same");
                            resetForRetry(entry, destFile);
                            if (lastTry) {
                                pauseTask();
                            }
                        } else {
                            notifyListener(listener, "download success", 1, entry.packName);
                            entry.progress = 100;
                            entry.status = DownloadStatus.completed;
                        }
                    } else {
                        logMessage(entry.packName + " download success: trytimes: " + entry.trytimes + " ");
                        notifyListener(listener, "download success", 1, entry.packName);
                        entry.progress = 100;
                        entry.status = DownloadStatus.completed;
                    }
                }
            }

            // The !stopped test keeps a pause already handled by pauseTask from calling onPause a
            // second time.
            if (entry.isPaused && !stopped && entry.currentLength != entry.totalLength) {
                entry.status = DownloadStatus.paused;
                callback.onPause();
                stopped = true;
            } else if (entry.isCannceled) {
                callback.onCancel();
                entry.status = DownloadStatus.cancelled;
                stopped = true;
            } else if (entry.status == DownloadStatus.completed) {
                logMessage(entry.packName + "downloading finish  tryTimes: " + entry.trytimes);
                callback.onComplete();
                stopped = true;
            }

        } catch (IOException e) {

            e.printStackTrace();
            if (e != null) {
                notifyListener(listener, "download IO Exception " + e.getMessage() + ", e.toString() " + e.toString(), 0, entry.packName);
                logMessage(entry.packName + " downloading IO Exception: " + e.toString());
                // Out-of-space and missing-file errors also wipe progress and the file;
                // resetForRetry adds one to trytimes and the decrement cancels it, so the step
                // below counts this failure once. Example: trytimes 1 becomes 2, then 1, then 2.
                if (e.toString().contains("space") || e.toString().contains("No such file")) {
                    if (listener != null) {
                        listener.onEntryUpdated(entry);
                    }
                    resetForRetry(entry, destFile);
                    entry.trytimes--;
                }
            }
            // Other I/O failures keep stored progress, so the next URL is asked for the remaining
            // bytes with a Range header.
            if (entry.trytimes < maxTryTimes - 1) {
                stopped = false;
                entry.trytimes++;
            } else {
                pauseTask();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e != null) {
                notifyListener(listener, "download Exception " + e.getMessage() + ", e.toString() " + e.toString(), 0, entry.packName);
                logMessage(entry.packName + " download Exception: " + e.toString());
            }
            // Non-I/O failures discard progress: resetForRetry deletes the file and advances
            // trytimes; on the last try the task pauses with progress kept.
            if (entry.trytimes < maxTryTimes - 1) {
                stopped = false;
                resetForRetry(entry, destFile);
            } else {
                pauseTask();
            }
        } finally {
            // The response field may still hold the previous attempt's response if this attempt
            // failed before executing.
            if (response != null) {
                response.body().close();
            }
            try {
                if (in != null) {
                    in.close();
                }
                if (file != null) {
                    file.close();
                }
                if (fileChannel != null) {
                    fileChannel.close();
                }
            } catch (Exception e2) {
                // a failed close skips the remaining closes
            }

            // Terminal states reset trytimes so a later run starts again at the primary URL; the
            // branches here that set these states also set stopped, so run's loop still ends.
            if (entry != null && (entry.status == DownloadStatus.paused || entry.status == DownloadStatus.cancelled || entry.status == DownloadStatus.completed || entry.status == DownloadStatus.error)) {
                entry.trytimes = 0;
            }
            // Runs on every outcome, so the entry is persisted or cleaned up after each attempt.
            finishEntry(destFile);
        }
    }

    /**
     * Seeks to currentLength and writes 3 KB chunks, raising currentLength and reporting it after
     * each chunk; a pause or cancel leaves currentLength at the next resume point.
     */
    private void writeWithRandomAccess(RandomAccessFile file, BufferedInputStream in, int contentLength) throws IOException {
        if (file == null || in == null) {
            return;
        }
        int bufferSize = 1024 * 3;
        byte[] buffer = new byte[bufferSize];
        int len;

        file.seek(entry.currentLength);

        // The flags are tested before read, so a pause or cancel stops the loop without taking
        // another chunk from the stream.
        while ((!entry.isCannceled) && (!entry.isPaused) && ((len = in.read(buffer, 0, bufferSize)) != -1)) {
            file.write(buffer, 0, len);

            // 更新下载进度
            entry.currentLength = entry.currentLength + len;
            callback.onProgress(entry.currentLength);
        }

    }

    /**
     * Maps the region starting at currentLength; a READ_WRITE mapping grows a shorter file to fit,
     * e.g. 4000 stored plus 6000 incoming maps bytes 4000 to 9999.
     */
    private void writeMapped(FileChannel fileChannel, BufferedInputStream in,  int contentLength) throws IOException {
        int bufferSize = 1024 * 3;
        byte[] buffer = new byte[bufferSize];
        int len;

        MappedByteBuffer mapBuffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, entry.currentLength, contentLength);
        while ((!entry.isCannceled) && (!entry.isPaused) && ((len = in.read(buffer, 0, bufferSize)) != -1)) {

            mapBuffer.put(buffer, 0, len);

            // 更新下载进度
            entry.currentLength = entry.currentLength + len;
            callback.onProgress(entry.currentLength);
        }

    }


    /**
     * Besides ending run's loop, the set isPaused makes the completion check skip an unfinished
     * file on a later pass.
     */
    private void pauseTask() {
        entry.isPaused = true;
        entry.status = DownloadStatus.paused;
        callback.onPause();
        stopped = true;
    }

    /**
     * Clears progress and the try count but leaves the file and filePath alone; run calls it only
     * before the first attempt.
     */
    private void resetEntry(DownloadEntry entry) {
        entry.progress = 0;
        entry.currentLength = 0;
        entry.totalLength = 0;
        entry.status = DownloadStatus.downloading;
        entry.trytimes = 0;
    }

    /**
     * Unlike resetEntry, advances trytimes instead of zeroing it and deletes the partial file,
     * blanking filePath only when a file was there.
     */
    private void resetForRetry(DownloadEntry entry, File destFile) {
        entry.progress = 0;
        entry.currentLength = 0;
        entry.totalLength = 0;
        entry.status = DownloadStatus.downloading;
        entry.trytimes = entry.trytimes + 1;

        if (destFile.exists()) {
            entry.filePath = "";
            destFile.delete();
        }

    }

    /**
     * Call when all scenarios are done.
     *
     * @param destFile The destination file.
     */
    private void finishEntry(File destFile) {
        // A cancelled download loses its progress and file, and the database record is not written
        // here.
        if (entry.status == DownloadStatus.cancelled) {
            entry.progress = 0;
            entry.currentLength = 0;
            entry.totalLength = 0;
            if (destFile.exists()) {
                entry.filePath = "";
                destFile.delete();
            }
        } else if (entry.status == DownloadStatus.error) {
            // On error the record is updated and the file deleted, but filePath keeps its old
            // value.
            DownloadDatabase.getInstance(context).update(entry);
            if (destFile.exists()) {
                destFile.delete();
            }
        } else {
            // Any other state, including downloading while a retry is pending, is saved with the
            // current file path.
            if (destFile.exists()) {
                entry.filePath = destFile.getAbsolutePath();
            }
            DownloadDatabase.getInstance(context).save(entry);
        }
    }

    /**
     * Skips silently when no global callback is registered, so callers need not check for null.
     */
    private void notifyListener(DownloadCallback listener, String message, int code, String packName) {
        if (listener != null) {
            listener.onStatusChanged(tag, entry, message, code, packName);
        }
    }

    /**
     * Runs the system chmod so the file is owner-writable and readable by all; it waits for the
     * process, then destroys it, and prints and ignores any failure.
     */
    private void chmodFile(String filePath) {
        try {
            String command = "chmod 644 " + filePath;
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec(command);
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                process.destroy();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the file in 10 KB chunks into an MD5 digest and returns lowercase hex, padding each
     * byte to two digits so 0x0A becomes "0a"; any error gives an empty string.
     */
    private static String md5Of(File file) {
        FileInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            in = new FileInputStream(file);
            int len;
            byte[] b = new byte[1024 * 10];
            while ((len = in.read(b)) != -1) {
                digest.update(b, 0, len);
            }
            byte[] md5 = digest.digest();
            StringBuffer sb = new StringBuffer();
            for (byte aMd5 : md5) {
                int i = aMd5 & 0xFF;
                String byteString = Integer.toHexString(i);
                if (byteString.length() == 1) {
                    sb.append("0");
                }
                sb.append(byteString);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * onProgress receives the byte count written so far, not a percentage, after each 3 KB chunk
     * on the download thread.
     */
    interface TaskCallback {
        void onProgress(int i);

        void onComplete();

        void onPause();

        void onCancel();
    }

    /**
     * Logger exceptions are printed and swallowed so logging cannot interrupt a download.
     */
    private void logMessage(String message) {
        try {
            if (logger != null) {
                logger.onLog(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
