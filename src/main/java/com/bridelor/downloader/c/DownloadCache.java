/*
 * Keeps the in-memory view of download entries by id, in insertion order, and notifies Observers
 * of changes. add stores an entry and passes it to observers, which DownloadObserver turns into
 * onEntryChanged calls, while putEntry stores without notifying. remove writes the entry back to
 * the database and removeById deletes its row, so the two differ in what persists.
 */
package com.bridelor.downloader.c;

import android.content.Context;

import com.bridelor.downloader.a.DownloadDatabase;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;

public class DownloadCache extends Observable {

    private final Context context;
    private LinkedHashMap<String, DownloadEntry> entries;
    private static DownloadCache instance;

    private DownloadCache(Context context) {
        this.context = context;
        entries = new LinkedHashMap<>();
    }

    /**
     * Keeps the first context given; later calls return the same instance whatever context they
     * pass.
     */
    public synchronized static DownloadCache getInstance(Context context) {

        if (instance == null) {
            instance = new DownloadCache(context);
        }

        return instance;
    }

    public void add(DownloadEntry entry) {
        if (entry != null) {
            entries.put(entry.id, entry);
            setChanged();
            // setChanged must come first, because Observable only notifies while the changed flag
            // is set and notifyObservers clears it again.
            notifyObservers(entry);
        }
    }

    /**
     * Drops the entry from memory but updates its row instead of deleting it, so the row stays in
     * the database with whatever status the caller set.
     */
    public void remove(DownloadEntry entry) {
        entries.remove(entry.id);
        DownloadDatabase.getInstance(context).update(entry);
    }

    /**
     * Returns null rather than an empty list when no entry is paused.
     */
    public ArrayList<DownloadEntry> getPausedEntries() {
        ArrayList<DownloadEntry> pausedEntries = null;
        Iterator iterator = entries.entrySet().iterator();
        Map.Entry entry;
        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            if (((DownloadEntry) entry.getValue()).status == DownloadStatus.paused) {
                if (pausedEntries == null) {
                    pausedEntries = new ArrayList<>();
                }
                pausedEntries.add((DownloadEntry) entry.getValue());
            }
        }
        return pausedEntries;
    }

    public DownloadEntry getEntry(String id) {
        return entries.get(id);
    }

    public void putEntry(String id, DownloadEntry entry) {
        entries.put(id, entry);
    }

    public boolean containsEntry(String key) {
        return entries.containsKey(key);
    }

    public void removeById(String id) {
        entries.remove(id);
        DownloadDatabase.getInstance(context).deleteEntry(id);
    }
}
