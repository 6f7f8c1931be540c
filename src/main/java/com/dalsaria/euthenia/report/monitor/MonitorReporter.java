/*
 * Uploads one stored monitor record by sending a GET to the record's own URL, with both the
 * request and its response on the background scheduler. The record's retry count is incremented
 * and written back to the DAO before each send. Success deletes the record, an error deletes it
 * unless the throwable is retryable, and a record whose count has reached MAX_RETRY_COUNT is
 * deleted without being sent. onUploadResult is called after every response and does nothing here.
 */
package com.dalsaria.euthenia.report.monitor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.dalsaria.euthenia.core.infra.data.dao.MonitorDao;
import com.dalsaria.euthenia.core.infra.data.dao.factory.DaoFactory;
import com.dalsaria.euthenia.core.infra.data.log.Logger;
import com.dalsaria.euthenia.core.infra.data.model.MonitorRecord;
import com.dalsaria.euthenia.core.infra.net.http.request.RequestClient;
import com.dalsaria.euthenia.net.request.ResponseListener;
import com.dalsaria.euthenia.core.framework.net.http.response.RawResponse;
import com.dalsaria.euthenia.thread.executor.Schedulers;
import com.dalsaria.euthenia.util.ErrorUtils;
import com.dalsaria.euthenia.util.Log2;

/**
 * 监播上报
 */

public class MonitorReporter implements MonitorUploader<MonitorRecord> {
    private static final String TAG = MonitorReporter.class.getSimpleName();
    /**
     * A record starting at 0 is sent with counts 1 through 6; on the next call the count read is
     * 6, so it is deleted, giving at most six sends.
     */
    private static final int MAX_RETRY_COUNT = 6;

    private RequestClient client;
    private MonitorDao cache;

    public MonitorReporter() {
        client = new RequestClient();
        cache = DaoFactory.getInstance().getMonitorDao();
    }

    @VisibleForTesting
    public MonitorReporter(RequestClient client) {
        this.client = client;
        cache = DaoFactory.getInstance().getMonitorDao();
    }

    @Override
    public void uploadMonitor(@NonNull final MonitorRecord monitor) throws Throwable {
        int retryCount = monitor.getRetryCount(0);
        if (retryCount >= MAX_RETRY_COUNT) {
            deleteMonitorCache(monitor);
        } else {
            // The count is raised and persisted before sending, so an attempt still counts toward
            // the limit even if no callback ever arrives.
            monitor.setRetryCount(++retryCount);
            // Despite its name, this updates the stored record with the new count; if the update
            // throws, the record is deleted instead.
            clearMonitorCache(monitor);
            client.newRequest(monitor.getUrl(), new RawResponse(), Schedulers.BACKGROUND)
                    .get()
                    .setResponseScheduler(Schedulers.BACKGROUND)
                    .setListener(new ResponseListener<RawResponse>() {
                        @Override
                        public void onSuccess(@NonNull RawResponse result) throws Throwable {
                            deleteMonitorCache(monitor);
                            onUploadResult(true, result.toString(), monitor);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg, @Nullable Throwable e) throws Throwable {
                            // 可重试的错误保留缓存，其余删除
                            if (e == null || !ErrorUtils.isRetryable(e)) {
                                deleteMonitorCache(monitor);
                            }
                            // The message is empty when the error carries no throwable.
                            onUploadResult(false, e == null ? "" : e.getMessage(), monitor);
                        }
                    })
                    .execute();
        }
    }

    /**
     * Hook that runs after both success and failure, called from the response callback on the
     * background scheduler.
     */
    @Override
    public void onUploadResult(boolean isSuccess, String msg, MonitorRecord monitor) throws Throwable {

    }

    /**
     * Tries to delete this record; if that throws, it falls back to deleteWhere with null
     * arguments. Errors are logged and never rethrown, and the returned count is 0 when both
     * deletes fail.
     */
    private int deleteMonitorCache(@NonNull final MonitorRecord monitor) throws Throwable {
        int count = 0;
        try {
            count = cache.delete(monitor);
        } catch (Throwable e) {
            Log2.error(TAG, e);
            try {
                count = cache.deleteWhere(null, null);
            } catch (Throwable e1) {
                Log2.error(TAG, e1);
                Logger.log("Delete monitor cache and clear monitor cache failed!");
            }
        }
        return count;
    }

    /**
     * Returns the number of rows updated, or 0 when the update threw and the record was deleted
     * instead.
     */
    private int clearMonitorCache(@NonNull MonitorRecord monitor) throws Throwable {
        int count = 0;
        try {
            count = cache.update(monitor);
        } catch (Throwable e) {
            Log2.error(TAG, e);
            deleteMonitorCache(monitor);
        }
        return count;
    }

}
