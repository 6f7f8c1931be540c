/*
 * Adapts java.util.Observer to download events. update ignores any payload that is not a
 * DownloadEntry and passes entries, as DownloadCache.add sends them, to onEntryChanged.
 */
package com.bridelor.downloader.c;

import com.bridelor.downloader.entities.DownloadEntry;

import java.util.Observable;
import java.util.Observer;

public abstract class DownloadObserver implements Observer {

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof DownloadEntry) {
            onEntryChanged((DownloadEntry) data);
        }
    }

    public abstract void onEntryChanged(DownloadEntry entry);
}
