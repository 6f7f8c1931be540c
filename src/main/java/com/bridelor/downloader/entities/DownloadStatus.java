package com.bridelor.downloader.entities;

public enum DownloadStatus {
    idle, waiting, connecting, downloading, paused, cancelled, completed, error
}
