/*
 * Callback contract for download events: status changes with the package name and target
 * directory, errors as a code and message, a finished file, and entry updates or failures.
 */
package com.bridelor.downloader.c;

import com.bridelor.downloader.entities.DownloadEntry;

import java.io.File;

public interface DownloadCallback {

	void onStatusChanged(String packName, DownloadEntry entry, String name, int status,
						 String dirPath);



    void onError(int code, String msg);

    void onFileReady(String packName, File file);

    void onEntryUpdated(DownloadEntry entry);

    void onEntryFailed(DownloadEntry entry,String msg);

}
