package com.bridelor.downloader.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bridelor.downloader.DownloadManager;

/**
 * Tells whether the device has a connected network, through the downloader's context.
 */
public class NetworkMonitor {
    private static NetworkMonitor instance = new NetworkMonitor();

    public static NetworkMonitor getInstance() {
        return instance;
    }

    public boolean isConnected() {
        if (DownloadManager.instance == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) DownloadManager.instance.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
