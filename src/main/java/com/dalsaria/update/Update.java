/*
 * Checks a remote endpoint for a newer build of the running app and, when one qualifies, opens
 * UpdateDialog with the server's UpdateInfo. The Activity constructor registers itself as the
 * static instance, sets up the downloader, reads the channel and starts a background ping.
 * startUpdate then reads the installed version code and sends an encoded, hash-signed request
 * through HttpClient. handleUpdateInfo weighs the reply against versionCode and the "isSkip"
 * preferences, and the update callback gets true only when the dialog is started.
 * DeviceUtils.installApk reports install outcomes back through getInstance to installSucess and
 * installFail.
 */
package com.dalsaria.update;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalsaria.downloader.DownloadManager;
import com.dalsaria.update.http.HttpClient;
import com.dalsaria.update.parser.ResponseParser;
import com.dalsaria.update.bean.UpdateInfo;
import com.dalsaria.update.util.DeviceUtils;
import com.dalsaria.update.util.DownloadConfig;
import com.dalsaria.update.util.Encoder;
import com.dalsaria.update.util.Hasher;
import com.dalsaria.update.util.Logger;
import com.dalsaria.update.util.SdkInitializer;
import com.dalsaria.update.util.UpdateStore;
import com.dalsaria.update.view.UpdateDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 版本更新主类
 */

public class Update {
    /**
     * Replaced with the installed version code in startUpdate before the request is sent, so
     * handleUpdateInfo compares against the real value; if getVersionCode fails it becomes -1 and
     * any numeric server version counts as newer.
     */
    private int versionCode = 9999;//当前应用的版本号
    /**
     * Set by the public constructor; getInstance only builds one through the private constructor
     * when none exists, and that object has a null context and activity.
     */
    private static Update instance;
    public Application context;
    /**
     * Held weakly so this object does not keep a finished Activity alive; getActivity can
     * therefore return null.
     */
    public WeakReference<Activity> activity;
    private String appKey = "";//秘钥
    /**
     * Stored per startUpdate call and read later in handleUpdateInfo, where it lets a version
     * recorded as skipped still open the dialog.
     */
    private boolean forceUpdate = false;
    /**
     * Written on a pool thread with the first non-empty line of ping output; it keeps "empty" if
     * ping fails or prints nothing.
     */
    public static String pingHost = "empty";
    public String channel = "";//渠道
    /**
     * Two threads, so the ping command and the reader of its output can run at the same time.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    private UpdateCallback updateCallback;//是否有更新回调
    private InstallCallback installCallback;//安装回调

    private Update() {
    }

    /**
     * Each construction replaces the static instance, so getInstance and the install callbacks
     * always refer to the most recently built object.
     */
    public Update(Activity main, String appKey) {
        instance = this;
        this.context = main.getApplication();
        this.appKey = appKey;
        this.activity = new WeakReference<>(main);

        /**
         * 初始化Downloader
         */
        SdkInitializer.init(context);
        DownloadManager.getInstance(context).setConfig(DownloadConfig.DEFAULT);

        // Taken from manifest meta-data here; setChannel can override it before startUpdate, which
        // sends whatever the field holds then.
        channel = DeviceUtils.getChannel(context);

        pingHost("update.example");
    }

    /**
     * 启动更新
     *
     * @param forceUpdate 是否可无视版本跳过限制强制更新
     */
    public void startUpdate(boolean forceUpdate) {
        // Stored before the request because handleUpdateInfo reads it later, from the response
        // callback.
        this.forceUpdate = forceUpdate;

        /**
         * 检查权限
         */
        DeviceUtils.checkPermissions(context);

        /**
         * 获取版本号
         */
        versionCode = DeviceUtils.getVersionCode(context, context.getPackageName());

        /**
         * 向后台获取更新信息
         */
        requestUpdateInfo(appKey, String.valueOf(versionCode), channel);

        // The platform level and target SDK decide which URI form DeviceUtils.installApk uses
        // (content URI only when both are 24 or higher), so both are logged.
        Logger.log("SDK_INT:" + Build.VERSION.SDK_INT);
        Logger.log("targetSdkVersion:" + context.getApplicationInfo().targetSdkVersion);
    }

    /**
     * 获取更新信息
     *
     * @param appKey         应用程序key
     * @param versionCode    当前应用的版本号
     * @param channel_update 当前渠道
     */
    private void requestUpdateInfo(final String appKey, final String versionCode, final String channel_update) {
        String url_update = "http://update.example/api/updatea";
        // Each value passes through Encoder; if one throws, the puts after it are skipped but the
        // token is still added and the request still goes out.
        final Map<String, String> params = new HashMap<>();
        try {
            params.put("appkey", Encoder.encode(appKey));
            params.put("code", Encoder.encode(versionCode));
            params.put("channel", Encoder.encode(channel_update));
            params.put("sdkversion", Encoder.encode("2.1.5"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The token hashes the raw, unencoded concatenation, e.g. appKey "k", code "12", channel
        // "ch" give Hasher.hash("k12ch").
        String tk = appKey + versionCode + channel_update;
        tk = Hasher.hash(tk);
        params.put("token", tk);
        // ResponseParser converts the reply into the object handed to onResult, which casts it to
        // UpdateInfo.
        HttpClient.request(url_update, params, new HttpClient.TaskListener() {
             @Override
             public <T> void onResult(T result) {
                 // A null result counts as no update, like onFailed and onError, so the callback
                 // hears false on every path that does not reach handleUpdateInfo.
                 if (result == null) {
                     if (updateCallback != null) {
                         updateCallback.whetherUpdate(false);
                     }
                     Logger.log("更新信息为空");
                     return;
                 }
                 UpdateInfo data = (UpdateInfo) result;
                 /**
                  * 有更新信息，则检查更新
                  */
                 handleUpdateInfo(data);
             }

             @Override
             public void onFailed(String url) {
                 if (updateCallback != null) {
                     updateCallback.whetherUpdate(false);
                 }
             }

             @Override
             public void onError(String err) {
                 Logger.log("获取更新信息 err:" + err);
                 if (updateCallback != null) {
                     updateCallback.whetherUpdate(false);
                 }
             }

             // The raw text is only logged; the decision is made in onResult.
             @Override
             public void onResponse(String response) {
                 Logger.log("获取更新信息 response:" + response);
             }
         }, new ResponseParser());
    }

    /**
     * 对返回更新信息进行处理
     *
     * @param data 更新信息
     */
    private void handleUpdateInfo(UpdateInfo data) {
        // The info is saved before any decision, whether or not the dialog is shown.
        UpdateStore.save(context, data, 0, false);
        // Key "skip" holds the recorded skipped version text; an empty string means nothing has
        // been skipped yet.
        SharedPreferences skip = context.getSharedPreferences("isSkip", 0);
        String skip_data = skip.getString("skip", "");
        // First case: server version a() is numerically higher, flag b() is exactly "Yes" and no
        // skip record exists; e.g. a()="15", versionCode 12, b()="Yes", skip "" opens the dialog.
        // A non-numeric a() makes parseInt throw.
        if (Integer.parseInt(data.a()) > versionCode && data.b().equals("Yes") && skip_data.length() == 0) {
            Intent Update_Intent = new Intent(context, UpdateDialog.class);
            // NEW_TASK is required because the Activity is started from the Application context,
            // not from an Activity.
            Update_Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            // UpdateDialog receives the whole UpdateInfo under the key "apkMessage".
            bundle.putSerializable("apkMessage", data);
            Update_Intent.putExtras(bundle);
            context.startActivity(Update_Intent);
            if (updateCallback != null) {
                updateCallback.whetherUpdate(true);
            }
        } else if (Integer.parseInt(data.a()) > versionCode && data.b().equals("Yes") && (!skip_data.contains(String.valueOf(data.a())) || forceUpdate)) {
            Intent Update_Intent = new Intent(context, UpdateDialog.class);
            Update_Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putSerializable("apkMessage", data);
            Update_Intent.putExtras(bundle);
            context.startActivity(Update_Intent);
            if (updateCallback != null) {
                updateCallback.whetherUpdate(true);
            }
        } else {
            if (updateCallback != null) {
                updateCallback.whetherUpdate(false);
            }
        }
    }

    /**
     * 是否显示log
     *
     * @param log true:显示;false:不显示
     */
    public void showLog(Boolean log) {
        Logger.setEnabled(log);
    }


    public Activity getActivity() {
        // Null once the referenced Activity has been collected.
        return activity.get() != null ? activity.get() : null;
    }

    /**
     * Unsynchronised lazy creation; an object created here before the public constructor runs has
     * no context and is replaced when that constructor runs.
     */
    public static Update getInstance() {
        if (instance == null) {
            instance = new Update();
        }
        return instance;
    }

    /**
     * 设置渠道
     *
     * @param channel 渠道
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Refills an empty or null channel from manifest meta-data on first read.
     */
    public String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            channel = DeviceUtils.getChannel(context);
        }
        return channel;
    }

    /**
     * 清空页面，结束应用
     */
    public void exit() {
        // The Activity is finished first, then System.exit ends the whole process regardless.
        if (getActivity() != null) {
            getActivity().finish();
        }
        System.exit(0);
    }

    /**
     * Runs one ping on a pool thread and hands the live process to readPingOutput, which reads it
     * on the second pool thread.
     */
    public void pingHost(final String host) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // One echo request (-c 1) with an overall deadline of two seconds (-w 2).
                    Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "2", host});// 执行ping指令
                    readPingOutput(process);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    /**
     * Reads stdout only up to the first non-empty line, stores it in pingHost, then drains stderr
     * so the process can finish before it is destroyed.
     */
    private void readPingOutput(final Process process) {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    BufferedReader bReader = null;
                    BufferedReader eReader = null;
                    try {
                        StringBuilder result = new StringBuilder();
                        bReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                        String line;
                        while ((line = bReader.readLine()) != null) {
                            // Blank lines before the first real output are skipped; appending them
                            // adds nothing to result.
                            if (TextUtils.isEmpty(line)) {
                                result.append(line);
                            } else {
                                // 记录第一行非空输出
                                pingHost = line;
                                break;
                            }
                        }
                        eReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                        while ((line = eReader.readLine()) != null) {
                            result.append(line);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        closeQuietly(bReader);
                        closeQuietly(eReader);
                        // Destroyed in finally so the child process ends even when reading throws.
                        process.destroy();
                    }
                }
            });
        }
    }

    /**
     * Close errors are swallowed so the second close and process.destroy still run.
     */
    private static void closeQuietly(BufferedReader reader) {
        if (reader == null) {
            return;
        }
        try {
            reader.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * 安装成功回调
     */
    public void installSucess() {
        // DeviceUtils.installApk calls this when the installer screen is launched, not when
        // installation finishes.
        if (installCallback != null) {
            installCallback.installSucess();
        }
    }

    /**
     * 安装失败回调
     */
    public void installFail() {
        if (installCallback != null) {
            installCallback.installFail();
        }
    }

    /**
     * 设置更新回调
     *
     * @param callback 回调
     */
    public void setUpdateLisener(UpdateCallback callback) {
        this.updateCallback = callback;
    }

    /**
     * 设置安装回调
     *
     * @param callback 回调
     */
    public void setInstallLinsener(InstallCallback callback) {
        this.installCallback = callback;
    }

    /**
     * 是否更新
     */
    public interface UpdateCallback {
        void whetherUpdate(boolean shouldUpdate);
    }

    /**
     * 安装回调
     */
    public interface InstallCallback {
        void installSucess();

        void installFail();
    }
}
