package com.dalsaria.msg.push.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.a.DownloadDatabase;
import com.bridelor.downloader.c.DownloadCache;
import com.bridelor.downloader.c.DownloadObserver;
import com.bridelor.downloader.core.DownloadService;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;
import com.dalsaria.msg.push.util.PushLog;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads a message's APK through the downloader's DownloadService and hands the finished file to
 * the system installer.
 */
public class ApkInstaller extends DownloadObserver {
    private static final String TAG = "ApkInstaller";
    private static ApkInstaller instance;
    private final Set<String> pending = new HashSet<>();
    private Context context;

    public static synchronized ApkInstaller getInstance() {
        if (instance == null) {
            instance = new ApkInstaller();
        }
        return instance;
    }

    /**
     * With redownload false, an APK this entry already downloaded is installed at once.
     */
    public void downloadApk(Context context, DownloadEntry entry, boolean redownload) {
        this.context = context.getApplicationContext();
        DownloadCache cache = DownloadCache.getInstance(this.context);
        cache.deleteObserver(this);
        cache.addObserver(this);
        File file = DownloadManager.getInstance(this.context).prepareFile(entry.url);
        DownloadEntry stored = DownloadDatabase.getInstance(this.context).getEntryById(entry.id);
        if (!redownload && stored != null && stored.status == DownloadStatus.completed && file.exists()) {
            install(file);
            return;
        }
        pending.add(entry.id);
        Intent intent = new Intent(this.context, DownloadService.class);
        intent.putExtra("key_download_entry", entry);
        intent.putExtra("key_download_action", DownloadService.ACTION_START);
        this.context.startService(intent);
    }

    @Override
    public void onEntryChanged(DownloadEntry entry) {
        if (entry.status == DownloadStatus.completed && pending.remove(entry.id)) {
            install(new File(entry.filePath));
        }
    }

    private void install(File apk) {
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            PushLog.logThrowable(TAG, e);
        }
    }
}
