/*
 * Reports a Boolean result together with the DownloadEntry it refers to.
 */
package com.bridelor.downloader.c;

import com.bridelor.downloader.entities.DownloadEntry;

public interface ResultCallback
{
	void onResult(Boolean flag, DownloadEntry entry);
}
