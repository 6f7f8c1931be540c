package com.dalsaria.euthenia.report.monitor;

/**
 * Calls the impression url of a monitor record.
 */
public interface MonitorUploader<T> {

    void uploadMonitor(T monitor) throws Throwable;

    void onUploadResult(boolean isSuccess, String msg, T monitor) throws Throwable;
}
