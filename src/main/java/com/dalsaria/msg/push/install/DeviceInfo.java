package com.dalsaria.msg.push.install;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dalsaria.euthenia.util.Md5Utils;

public class DeviceInfo {

    /**
     * The device's id for the stats server: the MD5 (hex) of its Android id, model and brand.
     */
    public static String getDeviceSignature(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return Md5Utils.getInstance().md5(androidId + Build.MODEL + Build.BRAND);
    }
}
