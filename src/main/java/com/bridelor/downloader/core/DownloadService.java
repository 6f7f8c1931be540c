/*
 * Runs downloads as a started Android service. Each start intent carries an action code and either
 * one DownloadEntry or a list of them, and dispatchAction or dispatchBatch turns these into start,
 * pause, resume or cancel calls. At most DownloadConfig's thread count of DownloadTasks run at
 * once, held in the static tasks map keyed by entry id. Extra entries wait in waitingQueue with
 * status waiting. Tasks report back through the Handler, which frees slots, starts the next
 * waiting entry and pushes each state change to DownloadCache so observers see it.
 */
package com.bridelor.downloader.core;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.a.DownloadDatabase;
import com.bridelor.downloader.c.DownloadCache;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

@SuppressLint("NewApi") 
public class DownloadService extends Service {

	public final static int ACTION_START        = 1;
	public final static int ACTION_PAUSE        = 2;
	public final static int ACTION_RESUME       = 3;
	public final static int ACTION_CANCEL       = 4;
	public final static int ACTION_PAUSE_ALL    = 5;
	public final static int ACTION_RESUME_ALL   = 6;

	private ExecutorService executor;
	private DownloadDatabase database;
	private DownloadCache cache;
	/**
	 * Both collections are static, so running tasks and queued entries outlive a single service
	 * instance within the process.
	 */
	private static HashMap<String, DownloadTask> tasks = new HashMap<>();
	private static LinkedBlockingDeque<DownloadEntry> waitingQueue = new LinkedBlockingDeque();
	public Context context;
	// Status codes sent by DownloadTask: 1 cancelled, 2 progress, 3 paused, 4 completed, 5 connecting
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DownloadEntry entry = (DownloadEntry) msg.obj;
			// Codes 1, 3 and 4 free a slot and promote the next waiting entry, but not a pause report
			// of a task that a new start has replaced. Codes 2 and 5 only publish state.
			switch (msg.what) {
				case 1:
					cancelDownload(entry);
					startNextFromQueue(entry);
					break;
				case 4:
					startNextFromQueue(entry);
					break;
				case 3:
					// A pause report counts only if no task holds the id, or if the task holding
					// it still owns this same entry object and the entry is still flagged paused.
					// If a restart has put a new task in the map, or the entry was restarted and
					// its flag cleared, the report is stale and the slot is kept.
					DownloadTask current = tasks.get(entry.id);
					if (current == null || (current.getEntry() == entry && entry.isPaused)) {
						pauseDownload(entry);
						startNextFromQueue(entry);
					}
					break;
				case 6:
					startNextFromQueue(entry);
					break;
			}
			// Progress reports (code 2) reach the cache only while the entry's status is
			// downloading; every other code always reaches it.
			if (msg.what != 2 || entry.status == DownloadStatus.downloading) {
				cache.add(entry);
			}
		}
	};

	// Drops the finished task and starts the next waiting entry, if any
	private void startNextFromQueue(DownloadEntry entry) {
		// The task's slot is released before the queue is polled, so startDownload finds room and
		// runs the next entry instead of queuing it again. The old task's entry receives the
		// cancel flag even when it completed.
		DownloadTask task = tasks.remove(entry.id);
		if (task != null) {
			task.cancel();
		}
		DownloadEntry next = waitingQueue.poll();
		if (next != null) {
			startDownload(next);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// A cached pool adds threads on demand, so the limit on concurrent downloads comes only
		// from the thread-count check in startDownload.
		executor = Executors.newCachedThreadPool();

		cache = DownloadCache.getInstance(getApplicationContext());
		database = DownloadDatabase.getInstance(getApplicationContext());
	}

	/**
	 * Rebuilds state after a restart. Entries left downloading or waiting become paused when the
	 * server supported ranges; otherwise they become idle and are reset. In debug mode they are
	 * started again at once; otherwise the new status is saved. Every entry is put into the cache
	 * without notifying observers.
	 */
	private void restoreTasks() {
		database.deleteEntry("");
		database.deleteEntry(null);
		ArrayList<DownloadEntry> downloadEntries = database.getAllEntries();
		if (downloadEntries != null)
			for (DownloadEntry entry : downloadEntries) {

				if (entry.status == DownloadStatus.downloading
						|| entry.status == DownloadStatus.waiting) {
					if (DownloadConfig.getInstance().isDebug()) {
						if (entry.isSupportRange) {
							entry.status = DownloadStatus.paused;
						} else {
							entry.status = DownloadStatus.idle;
							entry.reset(context);
						}
						startDownload(entry);
					} else {
						if (entry.isSupportRange) {
							entry.status = DownloadStatus.paused;
						} else {
							entry.status = DownloadStatus.idle;
							entry.reset(context);
						}
						database.save(entry);
					}
				}
				cache.putEntry(entry.id, entry);
			}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		context = getApplicationContext();
		if (intent != null) {
			// For a known id the cached object replaces the deserialized copy, so flags a running
			// task sets, and the handler's identity check against the task's entry, refer to the
			// same instance.
			DownloadEntry entry = (DownloadEntry) intent.getSerializableExtra("key_download_entry");
			if (entry != null && cache.containsEntry(entry.id)) {
				entry = cache.getEntry(entry.id);
			}
			// A missing action becomes -1, which matches no case, so the entry is ignored.
			int action = intent.getIntExtra("key_download_action", -1);
			dispatchAction(action, entry);
		}
		// Both the single and the batch extra are read with the same action key. Batch codes 7 and
		// 8 match no case in dispatchAction, and codes 1 to 6 match none in dispatchBatch, so each
		// intent acts on only one of the two.
		if (intent != null) {
			List<DownloadEntry> downloadEntries = (List<DownloadEntry>) intent.getSerializableExtra("key_download_all_entry");
			int action = intent.getIntExtra("key_download_action", -1);
			if (downloadEntries != null && downloadEntries.size() > 0) {
				dispatchBatch(action, downloadEntries);
			}
		}
		// After the system kills the service it is restarted with a null intent, which both
		// branches above skip: the entries left downloading or waiting are restored instead.
		if (intent == null) {
			restoreTasks();
		}
		// START_STICKY asks the system to restart the service after it is killed, and the restart
		// delivers the null intent handled above.
		return Service.START_STICKY;
	}

	private void dispatchBatch(int action, List<DownloadEntry> downloadEntries) {
		switch (action) {
			case 7:
				startEntries(downloadEntries);
				break;
			case 8:
				cancelEntries(downloadEntries);
				break;
		}
	}

	private void dispatchAction(int action, DownloadEntry entry) {
		switch (action) {
			case ACTION_START:
				startDownload(entry);
				break;
			case ACTION_PAUSE:
				pauseDownload(entry);
				break;
			case ACTION_RESUME:
				resumeDownload(entry);
				break;
			case ACTION_CANCEL:
				cancelDownload(entry);
				break;
			case ACTION_PAUSE_ALL:
				pauseAll();
				break;
			case ACTION_RESUME_ALL:
				resumeAll();
				break;
		}
	}

	private void startEntries(List<DownloadEntry> downloadEntries) {
		if (downloadEntries != null) {
			for (DownloadEntry entry : downloadEntries) {
				startDownload(entry);
			}
		}
	}

	private void cancelEntries(List<DownloadEntry> downloadEntries) {
		if (downloadEntries != null) {
			for (DownloadEntry entry : downloadEntries) {
				cancelDownload(entry);
			}
		}
	}

	private void resumeAll() {
		ArrayList<DownloadEntry> downloadEntries = cache.getPausedEntries();
		if (downloadEntries != null) {
			for (DownloadEntry entry : downloadEntries) {
				startDownload(entry);
			}
		}
	}

	private void pauseAll() {
		// Each waiting entry is taken off the queue and shown as paused in the cache; its new
		// status is not written to the database here.
		while (waitingQueue.iterator().hasNext()) {
			DownloadEntry entry = waitingQueue.poll();
			entry.status = DownloadStatus.paused;
			cache.add(entry);
		}

		// Running tasks only receive their pause flag. Because the map is cleared at once, their
		// later pause reports (code 3) find no task, pass the handler's check, save the entry as
		// paused and poll the queue.
		for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
			entry.getValue().pause();
		}
		tasks.clear();
	}

	private void startDownload(DownloadEntry entry) {
		// Example: with a thread count of 3 and three tasks running, a fourth id is queued as
		// waiting. An id that already has a task goes to runTask, which leaves it alone.
		if (tasks.size() >= DownloadConfig.getInstance().getThreadCount() && !tasks.containsKey(entry.id)) {
			// An entry already in the queue is not added twice; it is only marked waiting again if
			// its status has changed.
			if (waitingQueue.contains(entry)) {
				if (entry.status != DownloadStatus.waiting) {
					entry.status = DownloadStatus.waiting;
					DownloadDatabase.getInstance(context).save(entry);
					cache.add(entry);
				}
			} else {
				waitingQueue.offer(entry);
				entry.status = DownloadStatus.waiting;
				DownloadDatabase.getInstance(context).save(entry);
				cache.add(entry);
			}
		} else {
			runTask(entry);
		}
	}

	private void resumeDownload(DownloadEntry entry) {
		startDownload(entry);
	}

	/**
	 * Deletes the downloaded file first. A running task gets the cancel flag and loses its slot,
	 * while a queued entry is simply dropped. The cache then writes the cancelled entry back to
	 * the database rather than deleting its row.
	 */
	private void cancelDownload(DownloadEntry entry) {

		deleteDownloadFile(entry.id);
		DownloadTask task = tasks.remove(entry.id);
		if (task != null) {
			task.cancel();
			if (task.getEntry() != null) {
				// The task's own entry may be a different object from the argument, so both are
				// marked cancelled.
				task.getEntry().status = DownloadStatus.cancelled;
			}
		} else
			waitingQueue.remove(entry);
		entry.status = DownloadStatus.cancelled;

		cache.remove(entry);
	}

	/**
	 * With a running task, this only sets the pause flag; a later pause report (code 3) then finds
	 * no task in the map and comes back here through the other branch. Without a task, the entry
	 * leaves the queue. A completed entry keeps its status, so pausing cannot undo completion, and
	 * anything else is saved as paused.
	 */
	private void pauseDownload(DownloadEntry entry) {
		DownloadTask task = tasks.remove(entry.id);

		if (task != null)
			task.pause();
		else {
			waitingQueue.remove(entry);
			if (entry.status == DownloadStatus.completed) {
				entry.status = DownloadStatus.completed;
				cache.add(entry);
			} else {
				entry.status = DownloadStatus.paused;
				DownloadDatabase.getInstance(context).save(entry);
				cache.add(entry);
			}
		}
	}

	/**
	 * Builds the task with the manager's listener, starts it and records it under the entry id. An
	 * id that already has a task is left alone, so repeated starts never run two tasks for one
	 * entry.
	 */
	private synchronized void runTask(DownloadEntry entry) {
		if (tasks != null && entry != null && !tasks.containsKey(entry.id)) {
			DownloadTask task = new DownloadTask(entry, handler, executor, context, DownloadManager.getInstance(context).getListener());

			if (task != null) {
				task.start();
				tasks.put(entry.id, task);
			}
		}
	}

	private void deleteDownloadFile(String id) {
		// Removes the file that DownloadConfig maps this id to, if it exists; a failed delete is
		// ignored.
		File dir = DownloadConfig.getInstance().getDownloadFile(id, this.context);

		if (dir != null && dir.exists())
			dir.delete();
	}
}
