/*
 * Wraps the DownloadEntry table in one process-wide object. Every read and write fetches the
 * OrmLite DAO from the helper and catches failures, so callers get null, false or no effect
 * instead of an exception. Rows are keyed by entry id: url lookups run a column query, while
 * pack-name lookups scan every row. Most methods are synchronized on the single instance, so calls
 * from the service and from task threads run one at a time.
 */
package com.bridelor.downloader.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bridelor.downloader.d.Logger2;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DownloadDatabase {

    private DatabaseHelper helper;
    private SQLiteDatabase database;
    private static DownloadDatabase instance;

    private DownloadDatabase(Context context) {
        helper = new DatabaseHelper(context);
        // Opening a writable database here runs the helper's onCreate or onUpgrade once, when the
        // singleton is built.
        database = helper.getWritableDatabase();
    }

    /**
     * The context from the first call is kept for the life of the process, and contexts passed
     * later are ignored.
     */
    public static DownloadDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDatabase.class) {
                if (instance == null) {
                    instance = new DownloadDatabase(context);
                }
            }
        }
        return instance;
    }

    public synchronized void save(DownloadEntry entry) {
        store(entry);
    }

    /**
     * createOrUpdate inserts a row for a new id and overwrites the row of an existing one; the
     * method returns false only when the DAO throws.
     */
    public synchronized boolean store(DownloadEntry entry) {
        boolean flag = true;

        try {
            helper.getDao(DownloadEntry.class).createOrUpdate(entry);
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }

        return flag;
    }

    /**
     * Returns null rather than an empty list when the query fails.
     */
    public synchronized ArrayList<DownloadEntry> getAllEntries() {

        ArrayList<DownloadEntry> arrayList = null;

        try {
            arrayList = (ArrayList<DownloadEntry>) helper.getDao(DownloadEntry.class).queryForAll();
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }

        return arrayList;
    }

    public DownloadEntry getEntryById(String id) {

        DownloadEntry entry = null;
        try {
            Dao<DownloadEntry, Object> queryBuilder = helper.getDao(DownloadEntry.class);
            entry = queryBuilder.queryForId((Object) id);
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return entry;
    }

    public synchronized DownloadEntry getEntryByUrl(String url) {
        DownloadEntry downloadEntry = null;

        try {
            // queryForEq filters on the "url" column. When several rows share a url, only the
            // first returned is used, and a SQL failure also yields null.
            List<DownloadEntry> entries = helper.getDao(DownloadEntry.class).queryForEq("url", (Object) url);
            if (entries != null && entries.size() > 0) {
                downloadEntry = entries.get(0);
            }
        } catch (SQLException e) {
        }

        return downloadEntry;
    }

    /**
     * Scans all rows in table order and returns the first whose packName equals the argument, or
     * null if none does.
     */
    public synchronized DownloadEntry getEntryByPackName(String packName) {
        DownloadEntry downloadEntry = null;
        for (DownloadEntry entry : getAllEntries()) {
            if (entry.packName.equals(packName)) {
                downloadEntry = entry;
                break;
            }
        }

        return downloadEntry;
    }

    /**
     * A missing row reports idle, so an unknown id looks like a download that was never started.
     */
    public synchronized DownloadStatus getStatus(String id) {
        DownloadEntry entry = getEntryById(id);
        return entry != null ? entry.status : DownloadStatus.idle;
    }

    /**
     * Unlike store, update only rewrites a row that already exists and inserts nothing for a new
     * id.
     */
    public synchronized void update(DownloadEntry entry) {

        try {
            helper.getDao(DownloadEntry.class).update(entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void deleteEntry(String id) {
        try {
            helper.<Dao<DownloadEntry, Object>, DownloadEntry>getDao(DownloadEntry.class).deleteById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
