/*
 * Static helpers that tell whether the current process is the app's main process and that stop the
 * process.
 */
package com.dalsaria.zenith.util;

import android.app.ActivityManager;
import android.content.Context;

import com.dalsaria.xlog.Logger;

public final class AppUtil {

    private static final String TAG = AppUtil.class.getSimpleName();

    private AppUtil() {
    }

    public static boolean isUIProcess(Context context) {
        try {
            int pid = android.os.Process.myPid();
            String processName = "";
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Finds this process's name by matching its pid; if no entry matches, the name stays
            // empty and the check below returns false.
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
            // The main process carries the package name by Android default, so a process with any
            // other name returns false.
            return processName.equals(context.getPackageName());
        } catch (Throwable e) {
            // Any failure, such as a null process list, is logged and treated as not the UI
            // process.
            Logger.error(TAG, e);
        }
        return false;
    }

    public static void exitApp() {
        try {
            // Status 0 ends the JVM as a normal exit.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
