/*
 * Gathers device facts for reporting: build model and brand, storage sizes through StatFs, CPU
 * name from /proc/cpuinfo, memory from the output of a shell command, and the network type.
 * Storage is read synchronously, while execCommand runs a command on a new thread and hands parsed
 * key-value pairs to an InfoCallback. loadMemTotal uses that path to fill the shared memTotal
 * field, so getMemTotal returns the empty string until the callback has run. Most readers catch
 * their errors, log them and return a default such as null, 0, -1 or "0".
 */
package com.dalsaria.euthenia.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 设备信息工具类
 */

public final class DeviceInfo {

    private static final String TAG = DeviceInfo.class.getSimpleName();

    /**
     * Written by the background thread in loadMemTotal and read by callers on other threads;
     * volatile makes the written value visible to them.
     */
    private static volatile String memTotal = "";
    //信息类型，CPU信息，内存信息等
    public enum InfoType {
        /**
         * Selects how execCommand parses each output line: cpu keeps processor lines, mem keeps
         * MemTotal and MemFree lines.
         */
        cpu, mem
    }



    private DeviceInfo() {
    }

    /**
     * 获取设备型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取设备版本
     */
    public static String getVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getMemTotal() {
        return memTotal;
    }

    /**
     * 获取设备品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取磁盘空间信息
     *
     * @param context 上下文
     * @return 存储信息HashMap, path:总空间（单位：GB）
     */
    @SuppressLint("NewApi")
    public static HashMap<String, String> getStorageInfo(Context context) {
        HashMap<String, String> storages = new HashMap<String, String>();
        // Volume paths are read by reflection on StorageManager; the result is cast to String[]
        // below.
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            //增加反射获取存储路径的方式
            Method getVolumePaths = StorageManager.class.getMethod("getVolumePaths");
            // Any reflection or cast failure jumps to the catch, which also skips the
            // data-directory entry, so the map can come back empty.
            getVolumePaths.setAccessible(true);
            Object invoke = getVolumePaths.invoke(storageManager);

            for (int i = 0; i < ((String[]) invoke).length; i++) {
                String path = ((String[]) invoke)[i];
                // A path StatFs cannot open gives null, which getTotalGb turns into 0, so that
                // path is stored as "0.00".
                StatFs statFs = createStatFs(path);
                //dataValue = 总容量 单位：GB
                float dataValue = getTotalGb(statFs);
                // Locale.ENGLISH fixes the decimal separator to '.', e.g. 3.8147 becomes "3.81".
                storages.put(path, String.format(Locale.ENGLISH, "%.2f", dataValue));
            }

            //增加获取DataDirectory作为存储路径
            String dataDirectory = Environment.getDataDirectory().getAbsolutePath();
            // The data directory is added after the volumes, so if a volume reports the same path
            // its value is replaced.
            StatFs dataStatFs = createStatFs(dataDirectory);
            //dataValue = 总容量 单位：GB
            float dataValue = getTotalGb(dataStatFs);
            storages.put(dataDirectory, String.format(Locale.ENGLISH, "%.2f", dataValue));
        } catch (Throwable e) {
            Log2.Logger2.error(TAG, e);
        }
        return storages;
    }

    /**
     * 创建stat_tfs
     *
     * @param path String
     * @return stat_tfs，失败时返回null
     */
    private static StatFs createStatFs(String path) {
        StatFs statFs = null;
        try {
            // StatFs throws for a path it cannot read; returning null lets callers report 0
            // instead of failing.
            statFs = new StatFs(path);
        } catch (Throwable e) {
            Log2.Logger2.error(TAG, e);
        }
        return statFs;
    }

    /**
     * 以GB为单位计算存储空间的剩余量
     *
     * @param statFs stat_tfs
     * @return 剩余量
     */
    private static float getAvailableGb(StatFs statFs) {
        return statFs == null ? 0 : statFs.getAvailableBlocks() * (statFs.getBlockSize() / 1024f / 1024f / 1024f);
    }

    /**
     * 以GB为单位计算存储空间的总容量
     *
     * @param statFs stat_tfs
     * @return 总容量
     */
    private static float getTotalGb(StatFs statFs) {
        // Block size is divided down to GB in float before multiplying, which keeps the int-by-int
        // product from overflowing: 1,000,000 blocks of 4096 bytes give 1,000,000 × 0.0000038147 ≈
        // 3.81 GB.
        return statFs == null ? 0 : statFs.getBlockCount() * (statFs.getBlockSize() / 1024f / 1024f / 1024f);
    }

    public interface InfoCallback {
        void onResult(Map<String, String> resultInfo);
    }

    /**
     * 执行命令,读取CPU或内存基本数据
     */
    public static void execCommand(final String command, final InfoCallback callback, final InfoType type) {
        // Each call starts a new thread, and the callback runs on that thread, not the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Process process = null;
                HashMap<String, String> map = null;
                BufferedReader br = null;
                try {
                    //获得执行后的process
                    process = Runtime.getRuntime().exec(command);
                    //获得命令执行后获得的结果
                    process.waitFor();
                    br = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
                    String line;
                    // The map exists only once the command's output is being read, so an earlier
                    // failure reaches the callback as null.
                    map = new HashMap<String, String>();
                    //解析内容
                    while ((line = br.readLine()) != null) {
                        if (type == InfoType.cpu) {
                            if (line.contains("Processor") || line.contains("processor")) {
                                String[] info = line.split(":");
                                // The key is trimmed but the value keeps its leading spaces;
                                // repeated "processor" lines share one key, so the last one wins.
                                map.put(info[0].trim(), info[1]);
                            }
                        } else if (type == InfoType.mem) {
                            if (line.contains("MemTotal") || line.contains("MemFree")) {
                                String[] info = line.split(":");
                                String gbSize;
                                try {
                                    // For "MemTotal:     3882836 kB" the lowercased value ends in
                                    // "kb", the substring drops the space before it, and the parse
                                    // gives 3882836.
                                    String s = info[1].toLowerCase(Locale.CHINA);
                                    int kbIndex = s.lastIndexOf("kb");
                                    String kbValue = s.substring(0, kbIndex - 1).trim();
                                    int size = Integer.parseInt(kbValue);
                                    // Integer division truncates: 3882836 / 1024 gives 3791 MB.
                                    size = size / 1024; //kB 转换为 MB
                                    gbSize = String.valueOf(size);
                                } catch (NumberFormatException e) {
                                    Log2.Logger2.error(TAG, e);
                                    // A value that is not a whole number is replaced by this fixed
                                    // placeholder so the key is still reported.
                                    gbSize = "\u03b4\u05aa";
                                }
                                // The parsed MB figure overwrites the raw text before storing, so
                                // values in the map are MB counts without a unit.
                                info[1] = gbSize;
                                map.put(info[0].trim(), info[1]);
                            }
                        }
                    }
                    // The callback is optional, so a null callback makes the command run only for
                    // its side effects.
                    if (null != callback) {
                        callback.onResult(map);
                    }
                } catch (IOException|InterruptedException e) {
                    Log2.Logger2.error(TAG, e);
                    // Read or wait failures still call back, with null, so a caller waiting on the
                    // callback is told of the failure.
                    if (null != callback) {
                        callback.onResult(null);
                    }
                } finally {
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e) {
                            Log2.Logger2.error(TAG, e);
                        }
                    }
                    // exitValue throws IllegalThreadStateException while the process is still
                    // running, and that exception triggers an early destroy. destroy is then called
                    // in every case so the process streams are closed.
                    if (process != null) {
                        try {
                            // 首先判断进程是否终结
                            process.exitValue();
                        } catch (IllegalThreadStateException e) {
                            Log2.Logger2.error(TAG, e);
                            // 进程未结束，强制结束
                            process.destroy();
                        }
                        process.destroy();
                    }
                }
            }
        }).start();

    }

    /**
     * Cpu名字
     *
     * @return 读取失败时返回null
     */
    public static String getCpuName() {
        String strCPUName = null;
        BufferedReader br = null;
        try {
            File file = new File("/proc/cpuinfo");
            br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
            // The name is the text after the first colon and its whitespace on the first line
            // whose key is "Processor", "model name" or "Hardware". Any failure, including a file
            // without such a line, returns null.
            String line;
            while (strCPUName == null && (line = br.readLine()) != null) {
                // A split limit of 2 keeps any later colons inside the value.
                String[] parts = line.split(":\\s+", 2);
                String key = parts[0].trim();
                if (parts.length == 2 && (key.equals("Processor") || key.equals("model name")
                        || key.equals("Hardware"))) {
                    strCPUName = parts[1];
                }
            }
        } catch (Throwable e) {
            Log2.Logger2.error(TAG, e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    Log2.Logger2.error(TAG, e);
                }
            }
        }
        return strCPUName;
    }

    /**
     * 获取设备存储总容量（data目录与外部存储之和）
     *
     * @param context 上下文
     * @return 设备容量
     */
    public static String getTotalStorage(Context context) {
        String strSize = null;
        // Values are GB strings keyed by path, as built by getStorageInfo.
        HashMap<String, String> storages = getStorageInfo(context);
        float strTotalSize = 0f;
        if (storages != null) {
            for (Map.Entry<String, String> entry : storages.entrySet()) {
                try {
                    String key = entry.getKey().toLowerCase(Locale.ENGLISH);
                    String value = entry.getValue();
                    // A comma decimal separator is turned into a point so Float.parseFloat accepts
                    // the value.
                    if(!TextUtils.isEmpty(value) && value.contains(",")){
                        value = value.replace(",",".");
                    }
                    // Keys are matched by substring, so any path containing "sdcard" or "data" is
                    // added to strTotalSize.
                    if (key.indexOf("sdcard") >= 0) {
                        strTotalSize += Float.parseFloat(value);
                    } else if (key.indexOf("data") >= 0) {
                        strTotalSize += Float.parseFloat(value);
                    }
                } catch (Throwable e) {
                    Log2.Logger2.error(TAG, e);
                }
            }
            // The returned text comes from the byte counts of the data directory and external
            // storage, formatted by formatSize.
            strSize = String.valueOf(formatSize(getDataTotalBytes() + getExternalTotalBytes()));
        }
        return strSize;
    }

    /**
     * 异步返回内存总信息 "MemTotal"当作内存总大小
     */
    public static void loadMemTotal() {
        // Only the MemTotal line matters here; the MemFree line is parsed too but is ignored.
        execCommand("cat /proc/meminfo", new InfoCallback() {
            @Override
            public void onResult(Map<String, String> resultInfo) {
                if (null != resultInfo) {
                    try {
                        // The value already holds a whole number of MB, so appending "MB" gives
                        // text like "3791MB".
                        memTotal = resultInfo.get("MemTotal") + "MB";
                    } catch (Throwable e) {
                        Log2.Logger2.error(TAG, e);
                    }
                }
            }
        }, InfoType.mem);
    }

    /**
     * 格式化容量大小单位，比如550.20MB
     *
     * @param totalBytes 容量大小，单位：bytes
     * @return String类型
     */
    public static String formatSize(long totalBytes) {
        String size = "";
        // DecimalFormat follows the default locale, so the decimal separator may be a comma, which
        // is why getTotalStorage replaces commas.
        DecimalFormat df = new DecimalFormat("#0.00");
        if (totalBytes < 1024) {
            size = df.format((double) totalBytes) + "B";
        } else if (totalBytes < 1048576) {
            size = df.format((double) totalBytes / 1024) + "KB";
        } else {
            size = df.format((double) totalBytes / 1048576) + "MB";
        }
        return size;
    }

    /**
     * 获取data目录内存字节单位
     *
     * @return bytes
     */
    public static long getDataTotalBytes() {
        File data = Environment.getDataDirectory();
        StatFs statFs = new StatFs(data.getPath());
        // Block size and count are widened to long before multiplying, so volumes over 2 GB do not
        // overflow.
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * 获取外部内存字节单位
     *
     * @return bytes，不可用时返回-1
     */
    public static long getExternalTotalBytes() {
        // -1 stays the result when storage is not mounted or StatFs fails.
        long result = -1;
        try {
            if (isExternalStorageMounted()) {
                File external = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(external.getPath());
                long blockSize = statFs.getBlockSize();
                long totalBlocks = statFs.getBlockCount();
                result = totalBlocks * blockSize;
            }
        } catch (Throwable e) {
            Log2.Logger2.error(TAG, e);
        }
        return result;
    }

    /**
     * 检查sdcard是否可用
     *
     * @return 是否可用
     */
    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * 获取网络连接类型  0表示无网络或未知，1表示wifi，2表示其他网络
     */
    public static String getNetworkType(Context context) {
        // "0" is kept when there is no active network or the lookup throws.
        String netType = "0";
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info != null) {
                // Every active network other than Wi-Fi, such as mobile or ethernet, reports "2".
                netType = info.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "2";
            }
        } catch (Throwable e) {
            Log2.Logger2.error(TAG, e);
        }
        return netType;
    }
}
