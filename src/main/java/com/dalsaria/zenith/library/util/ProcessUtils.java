/*
 * Process and package helpers. They check whether the code runs in the process named by the
 * package name plus a suffix string resource, read string meta-data from the application manifest,
 * and check whether a package is installed. They also report whether the active network is
 * connected. getMetaDataString and isNetworkConnected dereference ZenithApplication.instance, so
 * it must be set before they are called.
 */
package com.dalsaria.zenith.library.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.util.CommonUtil;

import java.util.List;

/**
 * 相关的进程工具类
 * 主要用来处理有关进程相关的操作
 */
public final class ProcessUtils {

  private static final String TAG = ProcessUtils.class.getSimpleName();

  private ProcessUtils() {
  }

  /**
   * 判断当前进程是否为 Zenith 进程
   *
   * @param context 上下文
   * @return 是否为 Zenith 进程
   */
  public static boolean isZenithProcess(final Context context) {

    boolean isZenith = false;
    try {
      final String currentProcessName  = getCurrentProcessName(context);
      Log.i(TAG, "processName: " + currentProcessName);

      final String packageName = context.getApplicationContext().getPackageName();

      // The suffix resource is appended directly to the package name and compared ignoring case; a
      // null current process name compares false.
      final String zenithProcess = packageName + ResourceUtils.getString(R.string.zenith_process_name);

      isZenith = zenithProcess.equalsIgnoreCase(currentProcessName);
    } catch (Throwable e) {
      // Catching Throwable makes any failure, including a null process list, read as not being
      // this process.
      Log.e(TAG, "isZenithProcess", e);
    }
    return isZenith;
  }

  /**
   * 获取当前进程名
   *
   * @param context 上下文
   * @return 当前进程名
   */
  private static String getCurrentProcessName(final Context context) {
    final ActivityManager activityManager = (ActivityManager)
            context.getSystemService(Context.ACTIVITY_SERVICE);
    // getRunningAppProcesses can return null, which makes the loop throw; isZenithProcess catches
    // that.
    List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();

    int pid = android.os.Process.myPid();
    for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
      if (processInfo.pid == pid) {
        return processInfo.processName;
      }
    }

    // Reached when this pid is not in the running list.
    return null;
  }
  /**
   * * 获取某个key的meta字符串值
   * * @param key key字段
   * * @return value字符串,没有返回null
   */
  public static String getMetaDataString(String key){
    if(key == null)return null;
    String value = null;
    try{
      // GET_META_DATA is needed for metaData to be filled. A missing key or a non-string value
      // yields null.
      ApplicationInfo appInfo = ZenithApplication.instance.getPackageManager().getApplicationInfo(ZenithApplication.instance.getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle=appInfo!=null?appInfo.metaData:null;
      value = (bundle!=null?bundle.getString(key):null);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return value;
  }
  /**
   * 判断app是否安装
   *
   * @param context 上下文
   * @param packageName 包名
   * @return 是否已安装
   */
  public static boolean isPackageInstalled(Context context, String packageName){
    // Blank names are rejected before querying the PackageManager, and a NameNotFoundException
    // then counts as not installed.
    if(CommonUtil.isBlank(packageName)){
      return false;
    }
    PackageInfo packageInfo = null;
    try {
      packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      packageInfo = null;
    }
    return packageInfo != null;
  }

  /**
   * 判断网络是否连接
   * @return Returns the result true or false that the telephone is connected.
   */
  public static boolean isNetworkConnected(){
    ConnectivityManager connectivityManager = (ConnectivityManager) ZenithApplication.instance
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing service or no active network both count as disconnected, and isConnected also
    // rejects a network that is still connecting.
    NetworkInfo info = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
    return info != null && info.isConnected();
  }
}
