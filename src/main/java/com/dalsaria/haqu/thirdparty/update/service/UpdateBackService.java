package com.dalsaria.haqu.thirdparty.update.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.dalsaria.haqu.thirdparty.update.UrlBuilder;
import com.dalsaria.haqu.thirdparty.update.util.ParamCodec;
import com.dalsaria.haqu.thirdparty.update.util.TokenUtil;
import com.dalsaria.haqu.thirdparty.update.util.UpdatePaths;
import com.dalsaria.haqu.thirdparty.update.util.StorageUtil;
import com.dalsaria.haqu.thirdparty.update.bean.ApkMessage;
import com.dalsaria.haqu.thirdparty.update.view.UpdateDialog;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class UpdateBackService extends Service {

    public static UpdateBackService instance;
    public int currentVersionCode = 9999;
    public static String packageName = "";
    ApkMessage apkMessage;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        initStorageDir();
        try {
            packageName = intent.getStringExtra("pkgName");
            currentVersionCode = this.getInstalledVersionCode(packageName);
            checkUpdate(intent.getStringExtra("appkey"), currentVersionCode + "", intent.getStringExtra("channel"), intent.getBooleanExtra("always", false));
        } catch (NullPointerException e) {

        }
        return Service.START_STICKY;
    }

    public void initStorageDir() {
        if (UpdatePaths.dir == null) {
            UpdatePaths.mounted = Environment.getExternalStorageState().equals("mounted");
            UpdatePaths.external = StorageUtil.isAvailable();
            if (UpdatePaths.mounted) {
                // 内置 存储路径
                if (!UpdatePaths.external) {
                    UpdatePaths.dir = getCacheDir().toString() + "/";
                }
                // 外置 (writable external storage): the app's own cache all the same, which no other
                // app can write
                else {
                    UpdatePaths.dir = getCacheDir().toString() + "/dbUpdate/";
                    File dirFile = new File(UpdatePaths.dir);
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }
                }
            } else {
                UpdatePaths.dir = getFilesDir().toString() + "/";
            }
        }
    }

    public void checkUpdate(final String appKey, final String versionCode, final String channel, final boolean always) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                StringBuilder sb = new StringBuilder();
                try {
                    HashMap params = new HashMap();
                    params.put("appkey", ParamCodec.encode(appKey));
                    params.put("code", ParamCodec.encode(versionCode));
                    params.put("channel", ParamCodec.encode(channel));
                    params.put("token", TokenUtil.makeToken(appKey + versionCode + channel));

                    sb.append(ParamCodec.request(UrlBuilder.build("http://update.example/api/update?", params)));

                    jsonObject = new JSONObject(sb.toString());

                    apkMessage = new ApkMessage();

                    apkMessage.setAppkey(jsonObject.getString("appkey"));
                    apkMessage.setCode(jsonObject.getInt("code"));
                    apkMessage.setUpdate(jsonObject.getString("update"));
                    apkMessage.setNewVersion(jsonObject.getString("new_version"));
                    apkMessage.setApkUrl(jsonObject.getString("apk_url"));
                    apkMessage.setSize(jsonObject.getString("size"));
                    apkMessage.setUpdateLog(jsonObject.getString("update_log"));
                    apkMessage.setUpdateMdl(jsonObject.getString("update_mdl"));
                    apkMessage.setIsMktUpt(jsonObject.getString("is_mkt_upt"));
                    apkMessage.setDbsc_downurl(jsonObject.getString("dbsc_downurl"));
                    apkMessage.setDetail_url(jsonObject.getString("detail_url"));

                    SharedPreferences preferences = UpdateBackService.instance.getSharedPreferences("isSkip", MODE_PRIVATE);
                    String skip = preferences.getString("skip", "");

                    // 尚未跳过任何版本
                    if (apkMessage.getCode() > currentVersionCode && apkMessage.getUpdate().equals("Yes") && skip.length() == 0) {
                        Intent intent = new Intent(getApplicationContext(), UpdateDialog.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("apkMessage", apkMessage);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    // 该版本未被跳过，或要求总是提示
                    else if (apkMessage.getCode() > currentVersionCode && apkMessage.getUpdate().equals("Yes")
                            && (!skip.contains(apkMessage.getCode() + "") || always)) {
                        Intent intent = new Intent(getApplicationContext(), UpdateDialog.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("apkMessage", apkMessage);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    public static UpdateBackService getInstance() {
        return instance;
    }

    public static String getMetaDataString(Context context, String key) {
        String value = null;
        if (context == null || TextUtils.isEmpty(key)) {
            return value;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    value = applicationInfo.metaData.getString(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    private int getInstalledVersionCode(String pkgName) {
        int versionCode = 9999;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(pkgName, 0);

            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;

    }
}
