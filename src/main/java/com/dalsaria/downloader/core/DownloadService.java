/*
 * Runs a download queue as a started service. Each intent carries an action code with one entry or
 * a list of entries, and onStartCommand routes it to start, pause, cancel, retry or bulk
 * operations. Active downloads sit in runningTasks, keyed by entry id and capped by the settings'
 * max task count. Anything over the cap goes into waitingQueue with status waiting. Each
 * DownloadTask reports back through the handler, which frees the slot through finishTask, starts
 * the next waiting entry and saves the entry in DownloadStore. Both collections are static, so
 * every instance of the service shares them.
 */
package com.dalsaria.downloader.core;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.dalsaria.downloader.DownloadManager;
import com.dalsaria.downloader.db.DownloadStore;
import com.dalsaria.downloader.entities.DownloadEntry;
import com.dalsaria.downloader.entities.DownloadStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 下载队列服务
 */
@SuppressLint("NewApi")
public class DownloadService extends Service {
    //所有的下载任务 key=id, value = task
    private static HashMap<String,DownloadTask> runningTasks = new HashMap<>();
    //正在排队的任务
    private static LinkedBlockingDeque<DownloadEntry>  waitingQueue = new LinkedBlockingDeque<DownloadEntry>();
    /**
     * A cached pool gives each started download its own worker thread and reuses idle ones.
     */
    private ExecutorService executor;
    public Context appContext;
    private DownloadStore downloadStore;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, which is
     * the main thread. Task reports are therefore handled one at a time on that thread, alongside
     * onStartCommand.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            DownloadEntry entry = (DownloadEntry)msg.obj;
            // Codes match DownloadTask.postState: 1 cancel, 2 progress, 3 pause, 4 finish. Every
            // case but progress, and a pause report from a replaced task, frees the slot and
            // starts the next waiting entry.
            switch (msg.what) {
                case 1:
                    // 取消
                    cancelDownload(entry);
                    finishTask(entry);
                    break;
                case 3:
                    // 暂停
                    DownloadTask current = runningTasks.get(entry.id);
                    if (current == null || current.getEntry() == entry) {
                        pauseDownload(entry);
                        finishTask(entry);
                    }
                    break;
                case 4:
                    // 完成
                    finishTask(entry);
                    break;
                case 6:
                    finishTask(entry);
                    break;
                case 2:
                    break;
            }
            // The entry is saved after every message except cancel, because that record was just
            // deleted and would otherwise be recreated. Progress messages are saved only while the
            // status is downloading.
            if(msg.what!=1&&(msg.what!=2|| entry.status==DownloadStatus.downloading))
                downloadStore.saveOrUpdate(entry);
        }
    };

    private void finishTask(DownloadEntry entry)
    {
        // A task still mapped here gets its cancel flag set. Exactly one waiting entry is then
        // started, since exactly one slot was freed.
        DownloadTask task = runningTasks.remove(entry.id);
        if (task != null)
            task.cancel();
        DownloadEntry dequeueEntry = waitingQueue.poll();
        if (dequeueEntry != null) {
            startDownload(dequeueEntry);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        appContext = getApplicationContext();
        executor = Executors.newCachedThreadPool();
        downloadStore = DownloadStore.getInstance(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if(intent!=null) {
            // If the store already holds this id, the stored copy replaces the intent's entry, so
            // its saved status and lengths are used.
            DownloadEntry entry = (DownloadEntry)intent.getSerializableExtra("key_download_entry");
            if(entry!=null&&downloadStore.contains(entry.id))
            {
                entry = downloadStore.query(entry.id);
            }
            int action = intent.getIntExtra("key_download_action", -1);
            handleAction(action, entry);
        }
        // The same action extra is read again. Codes 7 and 8 apply to the entry list, and codes 1
        // to 6 in handleAction apply to the single entry.
        if(intent!=null){
            List<DownloadEntry> entries = (List<DownloadEntry>)intent.getSerializableExtra("key_download_all_entry");
            int action2 = intent.getIntExtra("key_download_action", -1);
            if(entries!=null&&entries.size()>0)
            {
                handleBatchAction(action2, entries);
            }
        }
        // With START_STICKY the system may restart the service with a null intent, which both null
        // checks allow for.
        return START_STICKY;
    }

    private void handleBatchAction(int action, List<DownloadEntry> entries)
    {
        switch (action) {
            case 7:
                startAll(entries);
                break;

            case 8:
                cancelAll(entries);
                break;
        }
    }
    private void handleAction(int downloadAction, DownloadEntry entry) {

        switch (downloadAction) {
            case 1:
                startDownload(entry);
                break;

            case 2:
                pauseDownload(entry);
                break;

            case 4:
                cancelDownload(entry);
                break;

            case 3:
                retryDownload(entry);
                break;

            case 5:
                pauseAll();
                break;

            case 6:
                resumeAll();
                break;

        }
    }
    //region 批量开始
    private void startAll(List<DownloadEntry> entries)
    {
        if(entries!=null)
        {
            for(DownloadEntry entry:entries){
                startDownload(entry);
            }
        }

    }

    private void cancelAll(List<DownloadEntry> entries)
    {
        if(entries!=null)
        {
            for(DownloadEntry entry:entries){
                cancelDownload(entry);
            }
        }
    }
    //endregion
    //region 恢复
    private void resumeAll()
    {
        // Every stored entry that is neither completed nor cancelled is started again. Entries
        // past the task cap land in the waiting queue.
        ArrayList<DownloadEntry> entries = downloadStore.queryAll();
        if(entries !=null)
        {
            for (DownloadEntry entry:entries){
                if(entry.status != DownloadStatus.completed && entry.status != DownloadStatus.cancelled)
                    startDownload(entry);
            }
        }
    }
    private void pauseAll()
    {
        //放在等待列表中的修改为暂停
        while (waitingQueue.iterator().hasNext()) {
            // Each queued entry is marked paused and saved. The queue ends empty, so a later
            // finishTask has nothing to start.
            DownloadEntry entry = waitingQueue.poll();
            entry.status = DownloadStatus.paused;
            downloadStore.saveOrUpdate(entry);
        }
        //正在执行的暂停
        Iterator<Map.Entry<String, DownloadTask>> runIt = runningTasks.entrySet().iterator();
        while (runIt.hasNext()) {
            DownloadTask task = runIt.next().getValue();
            task.pause();
        }
        // The map is cleared right after the flags are set. When these tasks later report a pause,
        // the handler finds no current task for the id and pauses and saves their entry.
        runningTasks.clear();
    }
    //endregion


    //region 开始下载
    private void startDownload(DownloadEntry entry)
    {
        // For example, with a max of 3 and three ids running, a fourth id is queued and saved as
        // waiting. An id that is already running goes to runTask, which ignores it.
        int maxTasks = DownloadManager.getInstance(appContext).getSettings().getMaxTaskCount();
        //下载任务数超过了最大允许的任务数，加入等待队列中
        if(runningTasks.size()>= maxTasks && !runningTasks.containsKey(entry.id))
        {
            //添加到等待列表中
            if(waitingQueue.contains(entry)) {
                //更新为等待状态
                if (entry.status != DownloadStatus.waiting){
                    entry.status = DownloadStatus.waiting;
                    downloadStore.saveOrUpdate(entry);
                }
            } else {
                waitingQueue.offer(entry);
                entry.status = DownloadStatus.waiting;
                downloadStore.saveOrUpdate(entry);
            }
        } else {
            runTask(entry);
        }
    }

    private void retryDownload(DownloadEntry entry)
    {
        startDownload(entry);
    }
    //endregion

    //region 取消下载
    private void cancelDownload(DownloadEntry entry)
    {
        // The file is removed first, whether the entry is running, waiting or neither.
        deleteFileByUrl(entry.url);
        //存在与正在执行的任务中
        DownloadTask task = runningTasks.remove(entry.id);
        if(task!=null) {
            task.cancel();
            // The running task may hold a different entry object for the same id, so that object
            // is marked cancelled too.
            if(task.getEntry()!=null)
                task.getEntry().status = DownloadStatus.cancelled;
        } else {
            //存在于等待队列中
            waitingQueue.remove(entry);
        }
        entry.status = DownloadStatus.cancelled;
        // Cancelling removes the record from the store rather than saving a cancelled status.
        downloadStore.delete(entry);
    }
    //endregion

    //region 暂停下载
    private void pauseDownload(DownloadEntry entry)
    {
        //存在与正在执行的任务中
        DownloadTask task = runningTasks.remove(entry.id);
        if(task!=null) {
            task.pause();
        } else {
            //存在于等待队列中
            waitingQueue.remove(entry);
            // A completed status is kept, so pausing a finished entry does not mark it paused.
            if(entry.status != DownloadStatus.completed)
                entry.status = DownloadStatus.paused;
            downloadStore.saveOrUpdate(entry);
        }
    }
    //endregion

    //region  开始任务
    private synchronized void runTask(DownloadEntry entry) {
        // Duplicate ids are ignored, so one id never has two tasks.
        if(runningTasks!=null&&entry!=null&&!runningTasks.containsKey(entry.id))
        {
            DownloadTask downloadTask = new DownloadTask(entry, handler, executor,
                DownloadManager.getInstance(appContext).getSettings());

            if(downloadTask!=null)
            {
                // The task starts before it is put in the map. Its reports arrive through the
                // handler's queue, so the handler only handles them after this method returns.
                downloadTask.start();
                //添加下载任务
                runningTasks.put(entry.id, downloadTask);
            }
        }
    }
    //endregion

    private void deleteFileByUrl(String url)
    {
        // The settings map the URL to the local file path, so the file found here is the one that
        // was downloaded from that URL.
        File file = DownloadManager.getInstance(appContext).getSettings().getDownloadFile(url, appContext);
        if(file.exists())
            file.delete();
    }
}
