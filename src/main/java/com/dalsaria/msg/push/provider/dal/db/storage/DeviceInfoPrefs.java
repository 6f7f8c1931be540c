package com.dalsaria.msg.push.provider.dal.db.storage;

import android.content.Context;

import com.dalsaria.msg.push.channel.PushCoordinator;

/**
 * 设备信息上传标记偏好设置
 */
public class DeviceInfoPrefs {

    private static final String PREFS_NAME = "dbfile";

    private static final String KEY_UPLOAD_DEVICE_INFOS = "isUploadDeviceInfos";

    public static boolean isDeviceInfoUploaded() {
        return PushCoordinator.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_UPLOAD_DEVICE_INFOS, false);
    }

    public static void markDeviceInfoUploaded() {
        PushCoordinator.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_UPLOAD_DEVICE_INFOS, true).apply();
    }


}
