/*
 * Connects one DownloadEntry to a DownloadTask2 worker. start marks the entry connecting, or
 * resets it if the database already says completed, and then submits a DownloadTask2 to the
 * service's executor. DownloadTask2 calls back through TaskCallback, and each callback becomes a
 * Handler message that carries a status code and the entry. pause and cancel only set flags on the
 * shared entry object.
 */
package com.bridelor.downloader.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.LogListener;
import com.bridelor.downloader.a.DownloadDatabase;
import com.bridelor.downloader.c.DownloadCache;
import com.bridelor.downloader.d.NetworkMonitor;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;

import java.io.File;
import java.util.concurrent.ExecutorService;

class DownloadTask implements DownloadTask2.TaskCallback{

	private Handler handler;
	private File file;
	private ExecutorService executor;
	private DownloadEntry entry;
	private Context context;
	private LogListener settings;

	public DownloadTask(DownloadEntry entry, Handler handler, ExecutorService executor, Context context, LogListener settings)
	{
		this.entry = entry;
		this.handler = handler;
		this.executor = executor;

		// DownloadManager chooses the target file from the url when the task is built, before
		// start runs.
		file = DownloadManager.getInstance(context).prepareFile(entry.url);
		this.context = context;
		this.settings = settings;
	}

	public void pause()
	{
		entry.isPaused = true;
	}

	public void cancel()
	{
		entry.isCannceled = true;
	}

	public void start()
	{
		// A row already marked completed means a fresh download: the entry is reset, its row is
		// updated and it is dropped from the cache. No connecting message is sent in that branch.
		if (DownloadDatabase.getInstance(context).getStatus(entry.id) == DownloadStatus.completed) {
			entry.reset(context);
			DownloadDatabase.getInstance(context).update(entry);
			DownloadCache.getInstance(context).remove(entry);
		} else {
			entry.status = DownloadStatus.connecting;
			DownloadDatabase.getInstance(context).save(entry);
			// connecting
			sendStatus(entry, 5);
		}
		prepareAndRun();
	}

	private void prepareAndRun() {
		// Clears any pause flag left from an earlier pause; the service's handler reads this flag
		// to decide whether a pause report is stale.
		entry.isPaused = false;
		entry.isSupportRange = true;
		try {
			launchDownloader();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void launchDownloader() {
		DownloadTask2 task2 = new DownloadTask2(context, entry, file, this, settings);

		executor.execute(task2);
	}

	private void sendStatus(DownloadEntry entry, int status)
	{
		Message message = handler.obtainMessage();

		message.what = status;
		message.obj = entry;
		handler.sendMessage(message);
	}
	@Override
	public synchronized void onProgress(int currentLen) {
		// Progress is computed only while the network is connected and the total is known. For
		// example, 250 of 1000 gives 25.0; a currentLength above the total is first clamped, so
		// progress never exceeds 100.
		if (NetworkMonitor.getInstance().isConnected() && entry.totalLength != 0) {
			if (entry.currentLength > entry.totalLength)
				entry.currentLength = entry.totalLength;
			entry.progress = ((float) entry.currentLength / (float) entry.totalLength) * 100.f;
			// progress
			sendStatus(entry, 2);
		}
	}

	@Override
	public synchronized void onComplete() {
		// completed
		sendStatus(entry, 4);
	}

	@Override
	public synchronized void onPause() {
		// paused
		sendStatus(entry, 3);
	}

	@Override
	public void onCancel() {
		// cancelled
		sendStatus(entry, 1);
	}


	public DownloadEntry getEntry() {
		return entry;
	}
}
