package com.bridelor.downloader.entities;

import android.content.Context;

import com.bridelor.downloader.DownloadConfig;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.io.Serializable;

/**
 * One download, stored in the downloader's table and passed to DownloadService as an extra. The id
 * names the file (DownloadConfig.getDownloadFile), so it is the url unless the caller picks one.
 */
@DatabaseTable(tableName = "downloadentry")
public class DownloadEntry implements Serializable {
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String url;
    @DatabaseField
    public String reurl;
    @DatabaseField
    public String reurl2;
    @DatabaseField
    public String tempurl;
    @DatabaseField
    public String packName;
    @DatabaseField
    public String md5v;
    @DatabaseField
    public String filePath;
    @DatabaseField
    public DownloadStatus status = DownloadStatus.idle;
    @DatabaseField
    public float progress;
    @DatabaseField
    public int currentLength;
    @DatabaseField
    public int totalLength;
    @DatabaseField
    public int trytimes;
    @DatabaseField
    public boolean isPaused;
    @DatabaseField
    public boolean isCannceled;
    @DatabaseField
    public boolean isSupportRange;

    public DownloadEntry() {
    }

    public DownloadEntry(String url) {
        this.id = url;
        this.url = url;
    }

    /**
     * Starts the entry over: the partial file goes and the counters return to zero. The status is
     * left to the caller.
     */
    public void reset(Context context) {
        File file = DownloadConfig.getInstance().getDownloadFile(id, context);
        if (file != null && file.exists()) {
            file.delete();
        }
        filePath = null;
        progress = 0;
        currentLength = 0;
        totalLength = 0;
        trytimes = 0;
        isPaused = false;
        isCannceled = false;
    }
}
