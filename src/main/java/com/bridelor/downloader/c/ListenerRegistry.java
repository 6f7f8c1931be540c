/*
 * Static list of ProgressListeners that notifyListeners calls in order with the package name, key,
 * and current and total sizes. addListener ignores null and any listener already present, so each
 * registered listener is called once per notification.
 */
package com.bridelor.downloader.c;

import java.util.ArrayList;

public class ListenerRegistry {
    private static ArrayList<ProgressListener> listeners = new ArrayList();

    public static void addListener(ProgressListener listener) {
        try {
            if (listener != null) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * contains and remove use equals, so an equal listener is removed even when it is a different
     * object.
     */
    public static void removeListener(ProgressListener listener) {
        try {
            if (listener != null) {
                if (listeners.contains(listener)) {
                    listeners.remove(listener);
                }
            }
        } catch (Exception e) {
        }
    }


    public static void notifyListeners(String packName, String key, int process, int max) {
        for (ProgressListener listener : listeners) {
            listener.onProgress(packName, key, process, max);
        }

    }

    public interface ProgressListener {
        void onProgress(String packName, String key, int currentSize, int totalSize);
    }
}
