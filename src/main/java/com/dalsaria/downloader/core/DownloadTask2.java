/*
 * Downloads one DownloadEntry into the file chosen by DownloadSettings, making up to three tries
 * that use the primary URL, then the first and second fallback URLs, indexed by the entry's try
 * counter. run repeats doDownload until a pass sets finished or the counter reaches maxTries. Each
 * pass opens an HTTP GET, resuming with a Range header when bytes are already on disk, and streams
 * the body into the file through a memory map or plain writes. It then checks the file length and
 * an optional MD5. All progress lives on the shared DownloadEntry (try count, lengths, status,
 * pause and cancel flags), and the listener receives progress and terminal events.
 */
package com.dalsaria.downloader.core;

import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.downloader.DownloadSettings;
import com.dalsaria.downloader.callback.CallbackManager;
import com.dalsaria.downloader.callback.DownloadFailureListener;
import com.dalsaria.downloader.entities.DownloadEntry;
import com.dalsaria.downloader.entities.DownloadStatus;
import com.dalsaria.update.util.LogUtil;
import com.dalsaria.update.util.ReportUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * A runnable that downloads an entry to its destination file,
 * switching to fallback URLs between tries. Supports resume.
 */
public class DownloadTask2 implements Runnable {

    /**
     * Receives the cumulative byte count after every chunk, plus one pause, cancel or finish event
     * when a pass ends in that state.
     */
    private final DownloadListener2 progressListener;

    private DownloadSettings downloadContext;

    /**
     * Three tries, numbered 0 to 2 in entry.trytimes, which the switch in doDownload maps to url,
     * reurl and reurl2.
     */
    private int maxTries;

    private String taskId;

    private File destFile;

    private DownloadEntry entry;

    /**
     * Kept as a field so the finally block of doDownload can close the raw connection stream even
     * when the buffered wrapper was never created.
     */
    InputStream inputStream;
    private FileChannel fileChannel;
    private DownloadFailureListener fallbackListener;
    private int startOffset;
    /**
     * Set by the pause, cancel, finish and all-failed paths (and the NullPointerException handler)
     * to stop the loop in run.
     */
    private boolean finished = false;


    /**
     * Constructor of DownloadTask
     *
     * @param entry           entry to download
     * @param listener        DownloadListener2
     * @param downloadContext DownloadSettings
     */
    public DownloadTask2(DownloadEntry entry, DownloadListener2 listener, DownloadSettings downloadContext) {
        this.downloadContext = downloadContext;
        maxTries = 3;
        this.entry = entry;
        this.progressListener = listener;
        taskId = System.currentTimeMillis() + "";
        // Resolved from the primary URL only, so every try, including the fallback hosts, writes
        // to this same file.
        destFile = downloadContext.getFile(entry.url);
    }

    @Override
    public void run() {
        // Fetched once per run and may be null; each use below checks it first.
        fallbackListener = CallbackManager.getInstance().getCallback();
        // Each pass either ends the download or leaves state on the entry (trytimes,
        // currentLength) that decides what the next pass requests.
        while (!finished && entry.trytimes < maxTries) {
            logMessage("download start: \n" + "trytimes: " + entry.trytimes + " packnames: " + entry.packName);
            doDownload();
        }
    }

    private void doDownload() {
        HttpURLConnection connection;
        String url = null;
        // Clearing the flags here keeps a pause or cancel from an earlier pass from stopping this
        // pass's read loop before it starts.
        entry.status = DownloadStatus.downloading;
        entry.isCannceled = false;
        entry.isPaused = false;

        InputStream in = null;
        RandomAccessFile accessFile = null;

        try {

            // An absent file means nothing can be resumed, so resetEntry zeroes the lengths and
            // increments trytimes, which moves this pass to the next URL in the switch below.
            if (!destFile.exists()) {
                //重置数据并重新获取目标文件
                resetEntry(entry);
                destFile = downloadContext.getFile(entry.url);
                logMessage("destFile is not exist");
            }

            URL tempurl;
            LogUtil.log("trytimes" + entry.trytimes);

            //切换服务器
            switch (entry.trytimes) {
                // Try 0 keeps currentLength, so a partial file from the primary URL is resumed.
                case 0:
                    url = com.dalsaria.downloader.util.UrlUtil.prepareUrl(entry.url.trim());
                    tempurl = new URL(url.trim());
                    connection = (HttpURLConnection) tempurl.openConnection();
                    break;
                case 1:
                    if (!TextUtils.isEmpty(entry.reurl)) {//不为空
                        url = com.dalsaria.downloader.util.UrlUtil.prepareUrl(entry.reurl.trim());
                        tempurl = new URL(url.trim());
                        connection = (HttpURLConnection) tempurl.openConnection();
                        // A different host may not serve identical bytes, so a fallback always
                        // starts again from byte 0.
                        entry.currentLength = 0;
                    } else {//失败
                        connection = null;
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(entry.reurl2)) {//不为空
                        url = com.dalsaria.downloader.util.UrlUtil.prepareUrl(entry.reurl2.trim());
                        tempurl = new URL(url.trim());
                        connection = (HttpURLConnection) tempurl.openConnection();
                        entry.currentLength = 0;
                    } else {//失败
                        connection = null;
                    }
                    break;
                default:
                    url = com.dalsaria.downloader.util.UrlUtil.prepareUrl(entry.url.trim());
                    tempurl = new URL(url.trim());
                    connection = (HttpURLConnection) tempurl.openConnection();
                    break;
            }
            Log.e("xcccc", "tempUrl:" + url);

            logMessage("downloadurl: " + url);

            // An empty fallback URL leaves connection null; the primary URL is used instead, and
            // currentLength is not cleared in that case.
            if (connection == null) {
                url = com.dalsaria.downloader.util.UrlUtil.prepareUrl(entry.url.trim());
                tempurl = new URL(url.trim());
                connection = (HttpURLConnection) tempurl.openConnection();
            }
            entry.tempurl = url;

            // Example: currentLength 1000 and totalLength 5000 give 999; currentLength 0 gives -1,
            // clamped to 0; a currentLength past totalLength also gives 0.
            startOffset = entry.currentLength - 1;
            if (entry.totalLength <= 0 || startOffset < 0) {
                startOffset = 0;
            } else if (startOffset > entry.totalLength - 1) {
                startOffset = 0;
            }

            connection.setDefaultUseCaches(false);
            connection.setUseCaches(false);
            connection.setDoOutput(false);
            connection.setDoInput(true);
            // With redirects off, a 302 reaches getResponseCode instead of being followed.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("Connection", "close");
            // Asking for an identity encoding keeps getContentLength equal to the number of bytes
            // actually written to the file.
            connection.setRequestProperty("Accept-Encoding", "identity");
            if (entry.currentLength != 0) {
                // Example: 1000 bytes already written gives "bytes=1000-", and a server that
                // honours it answers 206 with only the remaining bytes.
                connection.setRequestProperty("Range", "bytes=" + entry.currentLength + "-");
            }
            LogUtil.log("currentLength:" + entry.currentLength);
            connection.connect();
            // 如果状态码为200 Ok 302 妥协
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            LogUtil.log("responseCode:" + responseCode);
            // Runs chmod on the destination path before any bytes are written.
            grantFullPermission(destFile.getPath());
            // 最简单判断空间不足的方式
            long fileSize = com.dalsaria.downloader.util.StorageUtil.getAvailableSize(downloadContext.getDownloadDir());
            // The check only applies when the download directory is inside the app cache
            // directory.
            if (downloadContext.getDownloadDir().contains(downloadContext.getContext().getCacheDir().toString())) {
                // Requires 64 MiB plus twice the body size; a 10 MiB body needs 84 MiB free. The
                // thrown message "space" is matched by the IOException handler below.
                if (fileSize < 64 * 1024 * 1024 + connection.getContentLength() * 2) {
                    throw new IOException("space");
                }
            }

            if (responseCode == HttpURLConnection.HTTP_PARTIAL || responseCode == HttpURLConnection.HTTP_OK ||
                    (responseCode == HttpURLConnection.HTTP_MOVED_TEMP && entry.trytimes == maxTries - 1 && connection.getInstanceFollowRedirects())) {
                if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {//最后一个链接强制下载
                    if (entry.trytimes == maxTries - 1) {
                        if (fallbackListener != null) {
                            logMessage(entry.packName + " responseCode: " + HttpURLConnection.HTTP_MOVED_TEMP + " ,still download because of last downloading");
                        }
                    }
                }
                // totalLength is only filled in when it is still 0, as it is after any reset or
                // URL switch.
                if (entry.totalLength == 0) {
                    entry.totalLength = connection.getContentLength();
                }
                // A 200 means the server sent the whole file and ignored the Range header, so
                // writing restarts at byte 0.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    entry.currentLength = 0;
                }
                accessFile = new RandomAccessFile(destFile, "rw");

                int writeLen = connection.getContentLength();
                fileChannel = accessFile.getChannel();
                // Maps the region starting at currentLength with the body's length, and
                // FileChannel.map grows the file to cover it. An unknown length (-1) falls back to
                // seek and direct writes.
                MappedByteBuffer map = writeLen < 0 ? null : fileChannel.map(FileChannel.MapMode.READ_WRITE, entry.currentLength, writeLen);
                accessFile.seek(entry.currentLength);
                byte[] buffer = new byte[1024 * 3];
                int size;

                inputStream = connection.getInputStream();
                in = new BufferedInputStream(inputStream);
                // The pause and cancel flags are tested before every read, so setting either one
                // ends the loop after the current 3 KiB chunk.
                while (!entry.isCannceled && !entry.isPaused && (size = in.read(buffer, 0, buffer.length)) != -1) {
                    if (map != null) {
                        map.put(buffer, 0, size);
                    } else {
                        accessFile.write(buffer, 0, size);
                    }
                    entry.currentLength = entry.currentLength + size;
                    progressListener.onProgress(entry.currentLength);
                }
                in.close();
                // With no Content-Length, a fully read body defines the size: the file length
                // becomes both the current and the total length.
                if (writeLen < 0 && !entry.isCannceled && !entry.isPaused) {
                    entry.currentLength = (int) destFile.length();
                    entry.totalLength = entry.currentLength;
                }

                /**
                 * MD5校验
                 */
                if (entry.currentLength == entry.totalLength || (!entry.isPaused && !entry.isCannceled)) {// 下载完成
                    // The on-disk length must equal totalLength. On a mismatch the partial file is
                    // deleted and the next URL is tried, or on the last try the entry is parked as
                    // paused. The error is reported in both cases.
                    if (destFile.length() != entry.totalLength) {
                        /**
                         * 下载的文件大小与预期的文件大小不符合
                         * 认为切换下个域名重新下载
                         */
                        if (entry.trytimes < maxTries - 1) {
                            logMessage(entry.packName + " downloading failed: downloading file length is not the same");
                            switchToNextUrl(entry, destFile);
                        } else {
                            onAllTriesFailed();
                        }
                        ReportUtil.reportDownloadError(downloadContext.getContext(), url, responseCode, responseMessage);
                    } else {
                        // The MD5 check only runs when an expected value is set. computeMd5 yields
                        // lowercase hex or "" on failure, and equals is case-sensitive.
                        if (!TextUtils.isEmpty(entry.md5v)) {
                            String md5 = computeMd5(destFile);
                            if (!md5.equals(entry.md5v)) {
                                ReportUtil.reportDownloadError(downloadContext.getContext(), entry.url, responseCode, responseMessage);
                            }
                            if (!md5.equals(entry.md5v) && entry.trytimes < maxTries - 1) {
                                logMessage(entry.packName + " downloading failed: md5 is not the same");
                                /**
                                 * MD5不一样 认为文件不完整
                                 * 认为切换下个域名重新下载
                                 */
                                switchToNextUrl(entry, destFile);
                            } else {
                                // On the last try a mismatch still marks the download completed;
                                // the fallback callback only receives the URL and the file.
                                if (!md5.equals(entry.md5v) && entry.trytimes == maxTries - 1) {//md5失败
                                    if (fallbackListener != null) {
                                        fallbackListener.onMd5Mismatch(entry.tempurl, destFile);
                                    }
                                }
                                entry.progress = 100;
                                entry.status = DownloadStatus.completed;
                            }
                        } else {
                            logMessage(entry.packName + " download success: trytimes: " + entry.trytimes + " ");
                            entry.progress = 100;
                            entry.status = DownloadStatus.completed;
                        }
                    }
                }
            } else {
                /**
                 * 连接失败 发消息
                 */
                ReportUtil.reportDownloadError(downloadContext.getContext(), url, responseCode, responseMessage);
                logMessage(entry.packName + " download connection return responseCode: " + responseCode + " tryTimes: " + entry.trytimes);
                if (entry.trytimes < maxTries - 1) {
                    finished = false;
                    entry.trytimes++;
                } else {
                    onAllTriesFailed();
                }
            }
            // Pause is reported only while bytes remain. Each branch sets finished, which ends the
            // loop in run.
            if (entry.isPaused && !finished && entry.currentLength != entry.totalLength) {
                entry.status = DownloadStatus.paused;
                progressListener.onPause();
                finished = true;
            } else if (entry.isCannceled) {
                progressListener.onCancel();
                entry.status = DownloadStatus.cancelled;
                finished = true;
            } else if (entry.status == DownloadStatus.completed) {
                logMessage(entry.packName + "downloading finish  tryTimes: " + entry.trytimes);
                progressListener.onFinish();
                finished = true;
            }

        } catch (NullPointerException e) {
            if (e != null)
                logMessage(entry.packName + " download Exception: " + e.toString());
            entry.progress = 0;
            entry.currentLength = 0;
            entry.totalLength = 0;
            entry.status = DownloadStatus.waiting;
            entry.trytimes = 0;
            finished = true;
        } catch (IOException e) {
            e.printStackTrace();
            // trytimes is saved first because switchToNextUrl may increment it. Example: trytimes
            // 1 with a "space" error becomes 2 in the switch, and is then set to 1 + 1 = 2, a
            // single step.
            int triedTimes = entry.trytimes;
            if (e != null) {
                logMessage(entry.packName + " downloading IO Exception: " + e.toString());
                // Only storage errors delete the partial file; other IO errors, such as timeouts,
                // keep the file and currentLength for the next pass.
                if (e.toString().contains("space") || e.toString().contains(("No such file"))) {
                    if (fallbackListener != null) {
                        fallbackListener.onStorageError(entry);
                    }
                    switchToNextUrl(entry, destFile);
                }
            }

            if (triedTimes < maxTries - 1) {
                finished = false;
                entry.trytimes = triedTimes + 1;
            } else {
                onAllTriesFailed();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (e != null)
                logMessage(entry.packName + " download Exception: " + e.toString());
            if (entry.trytimes < maxTries - 1) {
                finished = false;
                switchToNextUrl(entry, destFile);
            } else {
                onAllTriesFailed();
            }
        } finally {
            // Close failures are ignored so that the try-counter reset and finalizeFile below
            // still run.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (in != null) {
                    in.close();
                }
                if (accessFile != null) {
                    accessFile.close();
                }
                if (fileChannel != null) {
                    fileChannel.close();
                }
            } catch (Exception e) {
            }

            // A terminal status clears the try counter, so a later run of this entry starts again
            // from the primary URL.
            if (entry != null && (entry.status == DownloadStatus.paused ||
                    entry.status == DownloadStatus.cancelled ||
                    entry.status == DownloadStatus.completed ||
                    entry.status == DownloadStatus.error)) {
                entry.trytimes = 0;
            }
            // Runs after every pass and records or removes the file based on the status this pass
            // left.
            finalizeFile(destFile);

        }
    }

    /**
     * 所有链接都失败，暂停下载
     */
    private void onAllTriesFailed() {
        // Giving up is recorded as paused rather than error, so finalizeFile keeps the partial
        // file and records its path.
        entry.isPaused = true;
        entry.status = DownloadStatus.paused;
        progressListener.onPause();
        finished = true;
        Log.e("xcccc", "全部失败暂停");
    }

    //重置数据，开始下载
    private void resetEntry(DownloadEntry entry) {
        // Does the same as switchToNextUrl except that no file is deleted; it is called only when
        // the file is already absent.
        entry.progress = 0;
        entry.currentLength = 0;
        entry.totalLength = 0;
        entry.status = DownloadStatus.downloading;

        entry.trytimes++;
    }

    /**
     * 切换下载链接
     *
     * @param entry    entry
     * @param destFile destFile
     */
    private void switchToNextUrl(DownloadEntry entry, File destFile) {
        // Clears progress and deletes the partial file, so the next URL writes from byte 0 into a
        // fresh file.
        entry.progress = 0;
        entry.currentLength = 0;
        entry.totalLength = 0;
        entry.status = DownloadStatus.downloading;

        entry.trytimes++;

        if (destFile.exists()) {
            entry.filePath = "";
            //删除旧文件
            destFile.delete();
        }
        LogUtil.log("切换下载链接：" + entry.url);
    }

    /**
     * 文件结束
     *
     * @param destFile File
     */
    private void finalizeFile(File destFile) {
        // A cancelled entry loses both its progress and its file. Any other status keeps an
        // existing file and stores its absolute path.
        if (entry.status == DownloadStatus.cancelled) {
            entry.progress = 0;
            entry.currentLength = 0;
            entry.totalLength = 0;
            if (destFile.exists()) {
                entry.filePath = "";
                //删除旧文件
                destFile.delete();
            }
        } else if (entry.status == DownloadStatus.error) {
            if (destFile.exists()) {
                //删除旧文件
                destFile.delete();
            }
        } else if (destFile.exists()) {
            entry.filePath = destFile.getAbsolutePath();
        }
    }

    /**
     * 赋予读取权限
     * chmod permission
     *
     * @param file path
     */
    private void grantFullPermission(final String file) {
        try {
            // Mode 644 gives the owner read-write access and everyone else read access. A failure
            // to run or finish the command is ignored.
            String command = "chmod 644 " + file;
            Process process = Runtime.getRuntime().exec(command);
            process.waitFor();
            process.destroy();
        } catch (IOException | InterruptedException e) {
        }
    }

    /**
     * Computes MD5 of the downloaded file
     *
     * @param file File
     * @return String
     */
    private static String computeMd5(File file) {
        // Stays "" if anything fails, and "" never equals a non-empty expected hash, so a failure
        // counts as a mismatch.
        String fileMD5 = "";
        FileInputStream inputStream = null;

        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[10 * 1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                md5.update(buffer, 0, read);
            }
            byte arrays[] = md5.digest();
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < arrays.length; i++) {
                // Masking gives the unsigned byte value; a single hex digit is zero-padded, for
                // example 0x0A becomes "0a", so 16 bytes always give 32 characters.
                int val = arrays[i] & 0xFF;
                String temp = Integer.toHexString(val);
                if (temp.length() == 1) hexValue.append("0");
                hexValue.append(temp);
            }
            fileMD5 = hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return fileMD5;
    }

    /**
     * 调试日志（空实现）
     *
     * @param content content
     */
    private void logMessage(String content) {
    }

    /**
     * 下载事件
     */
    interface DownloadListener2 {

        /**
         * Receives the cumulative number of bytes for the entry, not a percentage.
         */
        void onProgress(int progress);

        void onFinish();

        void onPause();

        void onCancel();
    }

}
