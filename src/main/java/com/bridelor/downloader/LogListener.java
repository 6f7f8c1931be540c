package com.bridelor.downloader;

/**
 * Receives the download tasks' log lines.
 */
public interface LogListener {
    void onLog(String message);
}
