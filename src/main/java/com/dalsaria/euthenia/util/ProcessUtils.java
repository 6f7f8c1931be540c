/*
 * Process and display helpers that get their Context from DalsariaAdManager's application context,
 * except getProcessName, which takes one. The current process name is found by matching this
 * process's pid in ActivityManager's list of running app processes, and isMainProcess and
 * isProcessNamed compare that name with the package name or a given string.
 */
package com.dalsaria.euthenia.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

/**
 * 进程管理
 *
 */

public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * 当前进程的进程名
     */
    public static String getProcessName(final Context context) {
        // "" is returned when no entry has this pid or the lookup throws.
        String processName = "";
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // If several entries share the pid, the last one in the list wins.
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * 是否是主进程
     */
    public static boolean isMainProcess() {
        // Depends on DalsariaAdManager already holding an application context.
        Context context = DalsariaAdManager.getInstance().getApplicationContext();
        String packageName = context.getApplicationContext().getPackageName();
        String processName = ProcessUtils.getProcessName(context);
        // The main process carries the package name as its process name, while other processes add
        // a suffix after a colon.
        return StringUtils.equals(packageName, processName);
    }

    /**
     * 是否是指定进程
     */
    public static boolean isProcessNamed(String processSuffix) {
        Context context = DalsariaAdManager.getInstance().getApplicationContext();
        // This is an exact comparison with the whole process name, not a test of its ending.
        return StringUtils.equals(processSuffix, getProcessName(context));
    }

    /**
     * dp 转 px
     */
    public static int dpToPx(int dp) {
        Resources r = DalsariaAdManager.getInstance().getApplicationContext().getResources();
        // The cast truncates toward zero: 3 dp at density 1.5 gives 4.5, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }
}
