/*
 * Wraps one DownloadEntry for the service. start clears the pause flag and hands a DownloadTask2
 * worker to the shared executor, with this object as the worker's listener. Listener callbacks
 * become handler messages that carry the entry, using codes 1 cancel, 2 progress, 3 pause and 4
 * finish. pause and cancel only set flags on the shared entry object, and nothing in this class
 * acts on those flags.
 */
package com.dalsaria.downloader.core;

import android.os.Handler;
import android.os.Message;

import com.dalsaria.downloader.DownloadSettings;
import com.dalsaria.downloader.net.NetworkState;
import com.dalsaria.downloader.entities.DownloadEntry;

import java.util.concurrent.ExecutorService;

/**
 * 下载任务
 * 代表一个完整文件的下载
 */
public class DownloadTask implements DownloadTask2.TaskListener {
    private DownloadEntry entry;
    private ExecutorService executor;
    private Handler handler;
    private DownloadSettings settings;

    //pause
    public void pause()
    {
        entry.isPaused = true;
    }
    //region  取消
    public void cancel()
    {
        entry.isCannceled = true;
    }
    //endregion

    public DownloadTask(DownloadEntry entry, Handler handler,
                        ExecutorService executor, DownloadSettings settings){
        this.entry = entry;
        this.handler = handler;
        this.executor = executor;
        this.settings = settings;
    }

    public void start()
    {
        startRequest();
    }

    //region 开始
    private void startRequest() {
        entry.isPaused = false;
        // Both flags are reset before each submission, so a restarted entry does not carry an
        // earlier pause.
        entry.isSupportRange = true;
        try {
            submitTask();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion

    //region 提交任务
    public void submitTask()
    {
        DownloadTask2 task = new DownloadTask2(entry,this, settings);
        // The method returns at once; the worker runs on a pool thread.
        executor.execute(task);
    }

    private void postState(DownloadEntry entry, int state)
    {
        // Messages go to the service's handler, so state changes are applied on its thread, not on
        // the worker thread.
        Message message = handler.obtainMessage();
        message.what = state;
        message.obj = entry;
        handler.sendMessage(message);
    }

    //region TaskListener
    @Override
    public synchronized void onProgress(int max)
    {
        // While offline, progress is neither computed nor posted.
        if(NetworkState.getInstance().isConnected()) {
            //计算进度
            if(entry.totalLength==0) return;
            if(entry.currentLength>entry.totalLength)
                entry.currentLength = entry.totalLength;
            // For example, 512 of 2048 bytes gives 25.0. A current length of 3000 is first clamped
            // to 2048, giving 100.
            entry.progress =(float) entry.currentLength / (float)entry.totalLength * 100f;
            postState(entry,2);
        }
    }

    @Override
    public synchronized void onFinish()
    {
        postState(entry, 4);
    }

    @Override
    public synchronized void onPause()
    {
        postState(entry, 3);
    }

    @Override
    public void onCancel() {
        postState(entry, 1);
    }
    //endregion

    public DownloadEntry getEntry() {
        return entry;
    }
}
